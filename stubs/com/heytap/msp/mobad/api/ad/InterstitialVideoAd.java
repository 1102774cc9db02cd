// Stand-in for the ad SDK's interstitial video (an ad service, not rebuilt).
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd {
    private final AdService mService;
    private final IInterstitialVideoAdListener mListener;

    public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
        mService = new AdService(activity, posId);
        mListener = listener;
    }

    public void loadAd() {
        mService.load(AdService.DEFAULT_FETCH_TIMEOUT, new AdService.LoadCallback() {
            @Override
            public void onLoaded() {
                mListener.onAdReady();
            }

            @Override
            public void onFailed(int code, String msg) {
                mListener.onAdFailed(code, msg);
            }
        });
    }

    public void showAd() {
        mService.play(new AdService.Player() {
            @Override
            public void start() {
                mListener.onAdShow();
            }

            @Override
            public void complete() {
                mListener.onVideoPlayComplete();
            }

            @Override
            public void close(long playTime) {
                mListener.onAdClose();
            }
        });
    }

    public void destroyAd() {
        mService.destroy();
    }
}
