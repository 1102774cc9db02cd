// Stand-in for the ad SDK's native ad (an ad service, not rebuilt): its title, description,
// button text, image and logo are plain placeholder content, the images shipped in the app's
// assets; its show and click reports are logged.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.Collections;
import java.util.List;

public class NativeAd {
    private final AdService mService;
    private final INativeAdListener mListener;
    private boolean mDestroyed = false;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        mService = new AdService(context, posId);
        mListener = listener;
    }

    public void loadAd() {
        mService.load(AdService.DEFAULT_FETCH_TIMEOUT, new AdService.LoadCallback() {
            @Override
            public void onLoaded() {
                mListener.onAdSuccess(Collections.<INativeAdData>singletonList(new Data()));
            }

            @Override
            public void onFailed(int code, String msg) {
                mListener.onAdFailed(new NativeAdError(code, msg));
            }
        });
    }

    public void destroyAd() {
        mDestroyed = true;
        mService.destroy();
    }

    private static INativeAdFile file(final String url) {
        return new INativeAdFile() {
            @Override
            public String getUrl() {
                return url;
            }
        };
    }

    private class Data implements INativeAdData {
        @Override
        public boolean isAdValid() {
            return !mDestroyed;
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return Collections.singletonList(file("assets://ad/image.png"));
        }

        @Override
        public INativeAdFile getLogoFile() {
            return file("assets://ad/logo.png");
        }

        @Override
        public String getTitle() {
            return "原生广告 " + mService.mPosId;
        }

        @Override
        public String getDesc() {
            return "这是一条占位广告";
        }

        @Override
        public String getClickBnText() {
            return "查看详情";
        }

        @Override
        public void onAdShow(View view) {
            Log.i(AdService.TAG, "onAdShow " + mService.mPosId);
        }

        @Override
        public void onAdClick(View view) {
            Log.i(AdService.TAG, "onAdClick " + mService.mPosId);
        }
    }
}
