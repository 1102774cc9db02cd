// Stand-in for the ad SDK's entry point (an ad service, not rebuilt): init only logs.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

public class MobAdManager {
    private static MobAdManager sInstance = null;

    public static MobAdManager getInstance() {
        if (sInstance == null) {
            sInstance = new MobAdManager();
        }
        return sInstance;
    }

    /**
     * Only logs the app id and debug flag; unlike the SDK's init, it sets nothing up, so the
     * stub's ads load whether or not it ran.
     */
    public void init(Context context, String appId, InitParams params) {
        Log.i("MobAd", "init " + appId + (params.debug ? " (debug)" : ""));
    }
}
