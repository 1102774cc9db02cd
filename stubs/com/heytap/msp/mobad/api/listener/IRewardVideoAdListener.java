// Stand-in for the ad SDK's reward-video listener (an ad service, not rebuilt).
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onReward(Object... objects);

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayStart();

    void onVideoPlayClose(long playTime);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onAdClick(long playTime);
}
