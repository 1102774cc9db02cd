/*
 * Static entry points that forward each engine call to the one MainActivity held in mMainActivity,
 * queuing the work with runOnUiThread so the activity, its dialogs and its views are touched only
 * on the main thread. ShowVideo, ShowGameOver and init write MainActivity.data on the calling
 * thread before queuing. MainActivity.data is a single static field, so a second such call made
 * before the first ad answers replaces the value that ad answers with. The other methods pass
 * nothing and leave data as it was.
 */
package demo;

/**
 * The class the game's JavaScript calls. The engine calls these static methods from its own
 * thread, so each one runs its MainActivity method on the main thread. Those whose ad answers the
 * game through MainActivity.data set that field first.
 */
public class JSBridge {
    /**
     * The activity every method forwards to. Nothing here assigns it, so it must be set before the
     * engine's first call; while it is null, each method throws NullPointerException on the
     * engine's thread.
     */
    public static MainActivity mMainActivity = null;

    /**
     * Reaches the splash through the static MainActivity.mSplashDialog, not the instance.
     * dismissSplash skips a splash that is no longer showing, so a second call does nothing.
     */
    public static void hideSplash() {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    /**
     * The data reaches the activity twice: as an argument and through MainActivity.data.
     */
    public static void ShowVideo(final String name, final String data) {
        MainActivity.data = data;
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMainActivity.ShowVideo(name, data);
            }
        });
    }

    public static void ShowGameOver(String data) {
        MainActivity.data = data;
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMainActivity.ShowGameOver();
            }
        });
    }

    public static void UnLock() {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMainActivity.UnLock();
            }
        });
    }

    public static void init(String data) {
        MainActivity.data = data;
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMainActivity.init();
            }
        });
    }

    public static void showInterstitialVideoAd() {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMainActivity.showInterstitialVideoAd();
            }
        });
    }

    public static void destroyInterstitialVideoAd() {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMainActivity.destroyInterstitialVideoAd();
            }
        });
    }

    public static void ShowYuansheng() {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMainActivity.ShowYuansheng();
            }
        });
    }

    public static void yinsi() {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMainActivity.yinsi();
            }
        });
    }
}
