/*
 * Starts the game and manages its ads. On creation it shows a splash dialog, loads the ini config
 * and runs an APK update check; only a result of 1 starts the game engine and makes its view the
 * content view, and any other result finishes the activity. It also starts analytics, logs in to
 * the game center, asks for real-name age info, preloads a native ad and, one second later,
 * attaches a bottom banner. Reward, interstitial and native ads are built on demand by public
 * methods, and some video callbacks report back to script through ConchJNI.RunJS with the static
 * data string. Music volume is muted in onPause and restored in onResume, but only after login has
 * succeeded.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bjgy.hzlx.R;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.InputStream;
import java.util.List;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;
import layaair.game.config.config;

/**
 * The activity is itself the native-ad listener for the NativeAd built in onCreate. Its listener
 * methods are empty, so that preloaded ad is never rendered.
 */
public class MainActivity extends Activity implements INativeAdListener {
    /**
     * Read when a reward or interstitial video callback fires and placed between single quotes in
     * the script call. The value it holds at that moment is what the script receives.
     */
    public static String data;
    public static boolean isShowNative = false;
    /**
     * Created and shown at the very start of onCreate, so something is on screen while the update
     * check and engine start are still pending.
     */
    public static SplashDialog mSplashDialog;
    /**
     * Set in onCreate. Callbacks and toasts use it as their Context after the instance has been
     * handed to SDK listeners.
     */
    public static MainActivity activity = null;

    /**
     * Shared by UnLock, ShowVideo and ShowGameOver. Each of them destroys the previous ad before
     * replacing it, and onDestroy releases the last one.
     */
    private static RewardVideoAd mRewardVideoAd;
    /**
     * Holds the first item of the last successful native load. An empty result list leaves the
     * earlier value in place.
     */
    private static INativeAdData mINativeAdData;
    /**
     * First built in onCreate with mPosId and this activity as listener. ShowYuansheng destroys it
     * and replaces it with an ad that has its own listener.
     */
    private static NativeAd mNativeAd;
    public static String TAG = "ZZZZZZZZZZZZZZZZZZZZZ";
    /**
     * Inflated anew on every successful native load in ShowYuansheng. The close button's listener
     * refers to this static field.
     */
    public static RelativeLayout nativeView;
    private AudioManager mAudioManager;
    protected MainActivity mUnityPlayer;
    public RelativeLayout rl_m4;
    public static boolean nativeError;
    private RelativeLayout mAdContainer;
    public LinearLayout ll;
    BannerAd mBannerAd;
    public RelativeLayout bannerView;
    public LinearLayout view;
    public InterstitialVideoAd mInterstitialVideoAd;
    /**
     * A boxed Boolean, so it stays null until the interstitial in init first reports ready.
     */
    public static Boolean Ison;
    /**
     * Request code passed to settingNetwork by checkApkUpdate. onActivityResult matches it to
     * rerun the update check after the user returns from network settings.
     */
    public final static int AR_CHECK_UPDATE = 1;
    FrameLayout.LayoutParams lp1;

    ///////////////////////////////运行时和库/////////////
    private IPlugin mPlugin = null;

    /**
     * Proxy handed to the engine before game_plugin_init in initEngine.
     */
    private IPluginRuntimeProxy mProxy = null;
    /**
     * Becomes true only after initEngine has set the engine view as content.
     */
    boolean isLoad = false;
    boolean isExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before any content is set. setContentView happens later in
        // initEngine, possibly still inside this method.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Publishes this instance to JSBridge and to the static activity field before any SDK call
        // that may call back into them.
        JSBridge.mMainActivity = this;
        activity = this;

        // The splash is a dialog, so setContentView in initEngine does not replace it.
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();

        // Loads config.ini, then checks the network and the update setting. When no update
        // handling is configured, initEngine runs synchronously right here, before the rest of
        // onCreate.
        checkApkUpdate(this);
        // 友盟相应的appkey以及渠道名称，请确保填写正确
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "Oppo", UMConfigure.DEVICE_TYPE_PHONE, null);
        // Page collection is set to manual mode. onPause and onResume report to MobclickAgent
        // themselves.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setProcessEvent(true);
        // The display-cutout mode exists only from API 28. Short-edges mode lets the full-screen
        // window extend into the notch area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // ImageLoader must be initialised before showImage loads the native-ad images.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Field initialisers run before onCreate, so mPosId already holds its value here. Results
        // from this ad go to the empty listener methods below.
        mNativeAd = new NativeAd(this, mPosId, this);
        loadAd();
        // A successful login sets isStart, which enables the volume handling in onPause and
        // onResume.
        Logein();
        doGetVerifiedInfo();

        // The banner is attached one second later on the main thread. addContentView layers it
        // over whatever content exists at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bannerInit();
            }
        }, 1000);
        // mAudioManager must be set before the first getVolume or setVolume call, because onPause
        // and onResume depend on it.
        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        getVolume();
        Log.e(TAG, "onCreate 取当前音量" + _volume );
        // If music was muted at launch, the volume is raised to 4 and read again. _volume is then
        // positive, which the onPause check requires before it will save and mute.
        if (_volume <= 0){
            setVolume(4);
            getVolume();
        }
    }

    /**
     * Opens the yinsixieyi activity on top of the game.
     */
    public void yinsi() {
        Log.e(TAG, "yinsi:111 ");
        startActivity(new Intent(MainActivity.this, yinsixieyi.class));
    }

    /**
     * Initialises the ad manager, then replaces any existing reward ad with a new one for position
     * "183836". The ad shows as soon as it loads. None of its playback callbacks notify the
     * script.
     */
    public void UnLock() {
        Log.e(TAG, "UnLock: ");
        InitParams params = new InitParams.Builder()
                .setDebug(true)
                .build();
        MobAdManager.getInstance().init(this, "YOUR_MOBAD_APP_ID", params);
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        mRewardVideoAd = new RewardVideoAd(activity, "183836", new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                mRewardVideoAd.showAd();
            }

            @Override
            public void onAdFailed(String msg) {
                Log.e(MainActivity.TAG, "onAdFailed: " + msg);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.e(MainActivity.TAG, "onAdFailed: " + msg);
                // Only the coded failure variant tells the user with a toast; the message-only
                // variant just logs.
                Toast.makeText(activity, "视频广告加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReward(Object... objects) {
            }

            @Override
            public void onVideoPlayComplete() {
            }

            @Override
            public void onVideoPlayError(String msg) {
            }

            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onVideoPlayClose(long playTime) {

            }

            @Override
            public void onLandingPageOpen() {

            }

            @Override
            public void onLandingPageClose() {

            }

            @Override
            public void onAdClick(long playTime) {

            }
        });

        // The fetch timeout of 1500 ms bounds how long the load waits before the coded onAdFailed
        // fires.
        RewardVideoAdParams params1 = new RewardVideoAdParams.Builder()
                // 设置onAdFailed(int code,String msg)请求超时时间
                .setFetchTimeout(1500)
                .build();
        mRewardVideoAd.loadAd(params1);
    }

    /**
     * Login failure is ignored, so isStart stays false and the volume is never muted on pause.
     */
    public void Logein() {
        GameCenterSDK.getInstance().doLogin(activity, new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                isStart = true;
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
            }
        });
    }

    /**
     * The success message is parsed as an age. For example, "17" shows the minor toast and "18"
     * shows the adult toast. A non-numeric message throws NumberFormatException, which is caught
     * and printed with no toast.
     */
    public void doGetVerifiedInfo() {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                try {
                    int realNameAge = Integer.parseInt(resultMsg);
                    if (realNameAge < 18) {
                        Toast.makeText(activity, "已实名但未成年", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "已实名且已成年，尽情玩游戏吧", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                // Only result code 1012 produces a toast; any other failure is silent.
                if (resultCode == 1012) {
                    Toast.makeText(activity, "实名认证失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Inflates the banner layout and puts the SDK's ad view in ad_container aligned to its bottom.
     * It then loads the ad and adds the whole layout over the current content with bottom gravity.
     * It runs once, from the delayed runnable in onCreate.
     */
    private void bannerInit() {
        bannerView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_banner, null);
        mAdContainer = bannerView.findViewById(R.id.ad_container);

        mBannerAd = new BannerAd(this, "277644");

        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdReady() {
                Log.e(TAG, "banner onAdReady: ");
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "banner onAdShow: ");
            }

            @Override
            public void onAdFailed(String msg) {
                Log.e(TAG, "banner onAdFailed: msg:" + msg);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.e(TAG, "banner onAdFailed: msg:" + msg + " code:" + code);
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {

            }
        });

        // 步骤3:加载广告。
        View adView = mBannerAd.getAdView();
        // getAdView may return null. In that case the container stays empty, but the layout is
        // still loaded and attached below.
        if (adView != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 对齐父布局底部
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mAdContainer.addView(adView, layoutParams);
        }
        mBannerAd.loadAd();
        // A local lp1 that shadows the field of the same name. The layout fills the window and is
        // anchored to the bottom.
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp1.gravity = Gravity.BOTTOM;
        addContentView(bannerView, lp1);
    }


    /**
     * Re-initialises the ad manager and swaps in a fresh reward ad for position "183836". It shows
     * the ad only if isReady confirms it after loading. Play completion is the only event reported
     * to the script.
     */
    public void ShowVideo(String name, final String data) {
        Log.e(TAG, "ShowVideo: ");
        InitParams params = new InitParams.Builder()
                .setDebug(true)
                .build();
        MobAdManager.getInstance().init(this, "YOUR_MOBAD_APP_ID", params);
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        mRewardVideoAd = new RewardVideoAd(this, "183836", new IRewardVideoAdListener() {
            // 视频广告加载成功回调此方法
            @Override
            public void onAdSuccess() {
                // 显示广告
                if (mRewardVideoAd.isReady()) {
                    mRewardVideoAd.showAd();
                }
            }

            @Override
            public void onAdFailed(String msg) {
                Log.e(MainActivity.TAG, "onAdFailed: " + msg);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.e(MainActivity.TAG, "onAdFailed: " + msg);
                Toast.makeText(activity, "视频加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReward(Object... objects) {
            }

            // 视频播放完成回调此方法，成功完成播放，一般情况下需要在此处为用户发放奖励。
            @Override
            public void onVideoPlayComplete() {
                // Completion runs the script callback with the static data string. A close or a
                // play error sends nothing, so the script only hears of fully watched videos.
                ConchJNI.RunJS("window.AndroidAdTools.AdCallBack('" + MainActivity.data + "')");
            }

            // 视频播放失败回调此方法，出结果：播放失败
            @Override
            public void onVideoPlayError(String msg) {
                Log.e(MainActivity.TAG, "onVideoPlayError: " + msg);
            }

            // 视频广告开始播放回调
            @Override
            public void onVideoPlayStart() {
            }

            // 视频广告关闭回调，此时视频广告已经播放完成或者出现异常情况关闭
            @Override
            public void onVideoPlayClose(long playTime) {
            }

            // 落地页被打开回调方法
            @Override
            public void onLandingPageOpen() {
            }

            // 落地页被关闭回调方法
            @Override
            public void onLandingPageClose() {
            }

            // 视频广告点击回调，用户点击(可点击区域)视频广告即触发此回调
            @Override
            public void onAdClick(long playTime) {
            }
        });
        // A 3000 ms fetch timeout, longer than UnLock's 1500 ms, before the coded failure
        // callback.
        RewardVideoAdParams params1 = new RewardVideoAdParams.Builder()
                // 设置onAdFailed(int code,String msg)请求超时时间
                .setFetchTimeout(3000)
                .build();

        mRewardVideoAd.loadAd(params1);
    }

    /**
     * Same flow as ShowVideo, but for position "366555", and failures are only logged without a
     * toast.
     */
    public void ShowGameOver() {
        Log.e(TAG, "ShowGameOver: ");
        InitParams params = new InitParams.Builder()
                .setDebug(true)
                .build();
        MobAdManager.getInstance().init(this, "YOUR_MOBAD_APP_ID", params);
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        mRewardVideoAd = new RewardVideoAd(activity, "366555", new IRewardVideoAdListener() {
            // 视频广告加载成功回调此方法
            @Override
            public void onAdSuccess() {
                // 显示广告
                if (mRewardVideoAd.isReady()) {
                    mRewardVideoAd.showAd();
                }
            }

            @Override
            public void onAdFailed(String msg) {
                Log.e(MainActivity.TAG, "onAdFailed: " + msg);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.e(MainActivity.TAG, "onAdFailed: " + code + msg);
            }

            @Override
            public void onReward(Object... objects) {
            }

            // 视频播放完成回调此方法，成功完成播放，一般情况下需要在此处为用户发放奖励。
            @Override
            public void onVideoPlayComplete() {
            }

            // 视频播放失败回调此方法，出结果：播放失败
            @Override
            public void onVideoPlayError(String msg) {
            }

            // 视频广告开始播放回调
            @Override
            public void onVideoPlayStart() {
                // Here the script is called at play start rather than at completion, so it is
                // notified even if the user closes the video early.
                ConchJNI.RunJS("window.AndroidAdTools.AdCallBack('" + MainActivity.data + "')");
            }

            // 视频广告关闭回调，此时视频广告已经播放完成或者出现异常情况关闭
            @Override
            public void onVideoPlayClose(long playTime) {
            }

            // 落地页被打开回调方法
            @Override
            public void onLandingPageOpen() {
            }

            // 落地页被关闭回调方法
            @Override
            public void onLandingPageClose() {
            }

            // 视频广告点击回调，用户点击(可点击区域)视频广告即触发此回调
            @Override
            public void onAdClick(long playTime) {
            }
        });
        RewardVideoAdParams params1 = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000)
                .build();

        mRewardVideoAd.loadAd(params1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent so that later getIntent calls return it instead of the launch
        // intent.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Releases whichever native and reward ads the static fields currently hold before the
        // activity is torn down.
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
        }
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        super.onDestroy();
    }

    /**
     * Receives results for the NativeAd built in onCreate with mPosId. The list is discarded, so
     * nothing from that load is displayed.
     */
    @Override
    public void onAdSuccess(List<INativeAdData> list) {

    }

    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
    }

    @Override
    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
    }

    /**
     * Last music-stream volume that was read. onPause saves it before muting, and onResume writes
     * it back.
     */
    public int _volume;

    /**
     * Sets the music stream to vol. The flags ask the system to play a feedback sound and vibrate
     * on the change.
     */
    public void setVolume(int vol) {
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol,
                AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE);
    }

    public void getVolume(){
        _volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
    /**
     * When login succeeded and the saved volume is positive, it re-reads the current volume and
     * then mutes. For example, at volume 7 it saves 7 and sets 0. _volume keeps 7 because it is
     * not read again, so the log and onResume see 7.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Before login succeeds, pausing leaves the volume untouched.
        if (isStart) {
            if (_volume > 0) {
                getVolume();
                Log.e(TAG, "onPause: 设置当前音量" + _volume);
                setVolume(0);
                Log.e(TAG, "onPause: 设置当前音量0" + "    " + _volume);
            }
        }
    }

    /**
     * Restores the volume saved in onPause. If onPause skipped muting because _volume was 0, this
     * writes 0 back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (mNativeAd != null && view != null) {
            view.setVisibility(View.GONE);
        }
        if (isStart) {
            Log.e(TAG, "onResume: 获取当前音量" + this._volume);
            setVolume(_volume);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Returning from the network settings opened by settingNetwork reruns the whole check,
     * including reloading config.ini.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AR_CHECK_UPDATE) {
            checkApkUpdate(this);
        }
    }

    /**
     * The back key hands off to the game center's exit flow, and exitGame finishes the activity
     * and ends the process. The method returns false for every key, so no key is reported as
     * consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GameCenterSDK.getInstance().onExit(this, new GameExitCallback() {
                @Override
                public void exitGame() {
                    MainActivity.this.finish();
                    System.exit(0);
                }
            });
        }
        return false;
    }


    /**
     * Builds an interstitial video ad for position "365458" that shows as soon as it is ready and
     * sets Ison. Play completion runs the same script callback with data, and closing shows a
     * prompt to watch the whole video.
     */
    public void init() {
        Log.e(TAG, "ShowVideo: ");
        InitParams params = new InitParams.Builder()
                .setDebug(true)
                .build();
        MobAdManager.getInstance().init(this, "YOUR_MOBAD_APP_ID", params);
        mInterstitialVideoAd = new InterstitialVideoAd(this, "365458", new IInterstitialVideoAdListener() {
            @Override
            public void onAdReady() {
                Log.d(TAG, "onAdReady");
                mInterstitialVideoAd.showAd();
                Ison = true;
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }

            @Override
            public void onAdFailed(String msg) {
                Log.d(TAG, "onAdFailed:errMsg=" + (msg == null ? "" : msg));
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose");
                Toast.makeText(activity, "请观看完整视频获取奖励...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdFailed(int code, String message) {
                Log.d(TAG, "onAdFailed code:" + code + ", msg:" + message);
                // Every coded failure immediately requests another load, so repeated failures keep
                // retrying.
                mInterstitialVideoAd.loadAd();
            }

            @Override
            public void onVideoPlayComplete() {
                Log.d(TAG, "onVideoPlayComplete");
                ConchJNI.RunJS("window.AndroidAdTools.AdCallBack('" + MainActivity.data + "')");
            }
        });
        mInterstitialVideoAd.loadAd();
    }

    public InterstitialVideoAd mInterstitialAd;

    /**
     * Depends on init having run first; until then mInterstitialVideoAd is null.
     */
    public void showInterstitialVideoAd() {
        mInterstitialVideoAd.showAd();
    }

    /**
     * Has the same precondition as showInterstitialVideoAd: init must have created the ad.
     */
    public void destroyInterstitialVideoAd() {
        mInterstitialVideoAd.destroyAd();
    }

    /**
     * ImageLoader fetches the URL and displays the image into the view. It needs the init done in
     * onCreate or ShowYuansheng.
     */
    private void showImage(String url, final ImageView view) {
        ImageLoader.getInstance().displayImage(url, view);
    }

    /**
     * Does nothing when no native ad exists yet.
     */
    public void loadAd() {
        if (mNativeAd != null) {
            mNativeAd.loadAd();
        }
    }

    /**
     * Each call destroys the previous NativeAd and replaces the static mNativeAd. ImageLoader is
     * initialised here as well because showImage depends on it.
     */
    public void ShowYuansheng() {
        Log.e(TAG, "showAd: ");
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
        }
        // This listener replaces the activity as receiver, so only this ad's results are rendered.
        mNativeAd = new NativeAd(this, "365460", new INativeAdListener() {
            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                Log.e(TAG, "onAdSuccess: ");
                // With a null or empty list, the earlier mINativeAdData is kept and rendered again
                // if it is still valid.
                if (list != null && list.size() > 0) {
                    //展示原生广告
                    mINativeAdData = list.get(0);
                }
                nativeView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.activity_native_advance_text_img_640_320, null);
                // Nothing is attached unless the data is valid. In that case the inflated layout
                // is dropped.
                if (mINativeAdData != null && mINativeAdData.isAdValid()) {
                    nativeView.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);
                    if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
                        INativeAdFile iNativeAdFile = mINativeAdData.getImgFiles().get(0);
                        // Only the first image file is shown.
                        showImage(iNativeAdFile.getUrl(), nativeView.findViewById(R.id.img_iv));
                    }
                    if (mINativeAdData.getLogoFile() != null) {
                        showImage(mINativeAdData.getLogoFile().getUrl(), nativeView.findViewById(R.id.logo_iv));
                    }
                    ((TextView) nativeView.findViewById(R.id.title_tv)).setText(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
                    ((TextView) nativeView.findViewById(R.id.desc_tv)).setText(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");
                    Button button = nativeView.findViewById(R.id.click_bn);
                    button.setText(mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : "");
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e(TAG, "onClick: " + view);
                        }
                    });
                    // Closing hides the container, but nativeView stays attached to the window.
                    nativeView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            nativeView.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
                            Log.e(TAG, "onClick: " + view);
                        }
                    });
                    nativeView.findViewById(R.id.native_ad_container).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clicks on the container are forwarded to the ad data so the SDK
                            // records them.
                            mINativeAdData.onAdClick(view);
                            Log.e(TAG, "onClick: " + view);
                        }
                    });
                    // 注册要曝光的组件
                    mINativeAdData.onAdShow(nativeView.findViewById(R.id.native_ad_container));

                    // Each successful load adds another full-window layer anchored to the top.
                    // Earlier layers are not removed here.
                    FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp1.gravity = Gravity.TOP;
                    addContentView(nativeView, lp1);
                }
            }

            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                Log.e(TAG, "onAdFailed: 加载原生广告失败,错误码" + nativeAdError);
            }

            @Override
            public void onAdError(NativeAdError nativeAdError, INativeAdData adData) {
                Log.e(TAG, "onAdError: 调用原生广告统计方法出错,错误码" + nativeAdError + adData);
            }

        });
        mNativeAd.loadAd();
    }

    /**
     * Position id used by the NativeAd that onCreate builds, before any ShowYuansheng call.
     */
    public String mPosId = "366561";

    /**
     * Set only by the login success callback. It gates the muting in onPause and the restore in
     * onResume.
     */
    public boolean isStart = false;
    int nom = 0;

    /////////////////////////引擎//////////
    public void initEngine() {
        //设置定制运行时代理
        mProxy = new RuntimeProxy(this);
        // The runtime proxy and the options must be set before game_plugin_init. setContentView
        // then replaces any views added earlier through addContentView.
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "true");
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
        mPlugin.game_plugin_init(3);
        setContentView(mPlugin.game_plugin_get_view());
        isLoad = true;
    }

    public boolean isOpenNetwork(Context context) {
        // When the config disables network checking, this reports online without querying
        // ConnectivityManager.
        if (!config.GetInstance().m_bCheckNetwork)
            return true;
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online only when an active network exists, is available and is connected. The same
        // network info is fetched once for each test.
        if (conManager.getActiveNetworkInfo() == null || !conManager.getActiveNetworkInfo().isAvailable() || !conManager.getActiveNetworkInfo().isConnected()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Asks whether to open network settings. "Yes" starts the settings screen for result with
     * p_nType as request code, and "no" finishes the activity. Touching outside does not dismiss
     * it.
     */
    public void settingNetwork(final Context context, final int p_nType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络或与开发商联系")
                .setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent;
                    // Levels above GINGERBREAD_MR1 use the public settings action; older ones open
                    // the settings component directly.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        // On these older levels, the wireless settings screen is addressed by
                        // package and class name.
                        ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    ((Activity) context).startActivityForResult(intent, p_nType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) context).finish();
            }
        });
        AlertDialog ad = builder.create();
        ad.setCanceledOnTouchOutside(false);
        ad.show();
    }

    /**
     * Online with IsHandleUpdateAPK absent or "0", the callback gets 1 at once. Any other value
     * lets AutoUpdateAPK deliver the result. Offline, the callback is not called here, and the
     * settings dialog leads back through onActivityResult instead.
     */
    public void checkApkUpdate(Context context, ValueCallback<Integer> callback) {
        if (this.isOpenNetwork(context)) {
            if (!"0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK", "0"))) {
                Log.e("0", "==============Java流程 checkApkUpdate");
                new AutoUpdateAPK(context, new ValueCallback<Integer>() {
                    @Override
                    public void onReceiveValue(Integer value) {
                        Log.e("", ">>>>>>>>>>>>>>>>>>");
                        callback.onReceiveValue(value);
                    }
                });
                return;
            }
            Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
            callback.onReceiveValue(1);

        } else {
            // Returning from settings with AR_CHECK_UPDATE runs the check again in onActivityResult.
            this.settingNetwork(context, AR_CHECK_UPDATE);
        }
    }

    public void checkApkUpdate(Context context) {
        // config.ini is read from the classpath and must be loaded before isOpenNetwork and the
        // update setting read config.
        InputStream inputStream = this.getClass().getResourceAsStream("/assets/config.ini");
        config.GetInstance().init(inputStream);

        this.checkApkUpdate(context, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer value) {
                // 1 means the engine may start. Any other value ends the activity.
                if (value == 1) {
                    initEngine();
                } else {
                    finish();
                }
            }
        });
    }


}
