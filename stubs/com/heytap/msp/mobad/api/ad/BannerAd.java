// Stand-in for the ad SDK's banner (an ad service, not rebuilt): its view is plain placeholder
// content.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private final AdService mService;
    private final TextView mView;
    private IBannerAdListener mListener = null;

    public BannerAd(Activity activity, String posId) {
        mService = new AdService(activity, posId);
        mView = new TextView(activity);
        mView.setBackgroundColor(Color.rgb(0xF5, 0xC2, 0x42));
        mView.setTextColor(Color.BLACK);
        mView.setGravity(Gravity.CENTER);
        mView.setMinHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(IBannerAdListener listener) {
        mListener = listener;
    }

    public View getAdView() {
        return mView;
    }

    public void loadAd() {
        mService.load(AdService.DEFAULT_FETCH_TIMEOUT, new AdService.LoadCallback() {
            @Override
            public void onLoaded() {
                mView.setText("横幅广告 " + mService.mPosId);
                mListener.onAdReady();
                mListener.onAdShow();
            }

            @Override
            public void onFailed(int code, String msg) {
                mListener.onAdFailed(code, msg);
            }
        });
    }
}
