// Stand-in for the ad SDK's interstitial-video listener (an ad service, not rebuilt).
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialVideoAdListener {
    void onAdReady();

    void onAdShow();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick();

    void onAdClose();

    void onVideoPlayComplete();
}
