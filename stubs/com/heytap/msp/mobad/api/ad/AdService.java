// Part of the ad SDK stand-in (an ad service, not rebuilt), shared by its ad classes: loads
// succeed while a network is active and fail after a delay when none is; a shown video is a plain
// dialog that plays it to the end or closes it early.
package com.heytap.msp.mobad.api.ad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

class AdService {
    static final String TAG = "MobAd";
    static final int CODE_NO_NETWORK = 1001;
    static final long DEFAULT_FETCH_TIMEOUT = 3000;

    interface LoadCallback {
        void onLoaded();

        void onFailed(int code, String msg);
    }

    interface Player {
        void start();

        void complete();

        void close(long playTime);
    }

    private final Context mContext;
    final String mPosId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Dialog mDialog = null;
    boolean mReady = false;

    AdService(Context context, String posId) {
        mContext = context;
        mPosId = posId;
    }

    void load(long fetchTimeout, final LoadCallback callback) {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mReady = true;
                    callback.onLoaded();
                }
            });
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed(CODE_NO_NETWORK, "no network, ad " + mPosId + " not loaded");
                }
            }, fetchTimeout);
        }
    }

    /** Plays a loaded video once; without one loaded it does nothing. */
    void play(final Player player) {
        if (!mReady) {
            return;
        }
        mReady = false;
        final long started = SystemClock.elapsedRealtime();
        mDialog = new AlertDialog.Builder(mContext)
                .setTitle("视频广告")
                .setMessage("广告位 " + mPosId)
                .setCancelable(false)
                .setPositiveButton("播放完毕", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        player.complete();
                        player.close(SystemClock.elapsedRealtime() - started);
                    }
                })
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        player.close(SystemClock.elapsedRealtime() - started);
                    }
                })
                .show();
        player.start();
    }

    void destroy() {
        mReady = false;
        mHandler.removeCallbacksAndMessages(null);
        if (mDialog != null) {
            mDialog.dismiss();
        }
        Log.i(TAG, "destroyAd " + mPosId);
    }
}
