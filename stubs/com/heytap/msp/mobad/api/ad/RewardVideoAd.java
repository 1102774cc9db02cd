// Stand-in for the ad SDK's reward video (an ad service, not rebuilt).
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    private final AdService mService;
    private final IRewardVideoAdListener mListener;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        mService = new AdService(context, posId);
        mListener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        mService.load(params.fetchTimeout, new AdService.LoadCallback() {
            @Override
            public void onLoaded() {
                mListener.onAdSuccess();
            }

            @Override
            public void onFailed(int code, String msg) {
                mListener.onAdFailed(code, msg);
            }
        });
    }

    public boolean isReady() {
        return mService.mReady;
    }

    public void showAd() {
        mService.play(new AdService.Player() {
            @Override
            public void start() {
                mListener.onVideoPlayStart();
            }

            @Override
            public void complete() {
                mListener.onVideoPlayComplete();
                mListener.onReward();
            }

            @Override
            public void close(long playTime) {
                mListener.onVideoPlayClose(playTime);
            }
        });
    }

    public void destroyAd() {
        mService.destroy();
    }
}
