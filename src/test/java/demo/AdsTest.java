/*
 * Drives the ad paths the game reaches through JSBridge against the ad SDK stubs. Each test
 * launches MainActivity, makes bridge calls and answers the stub's video dialog with its positive
 * (played to the end) or negative (closed early) button. Answers to the game are counted from
 * ConchJNI log lines carrying the AdCallBack call. The stubs' MobAd log shows clicks and destroys.
 * Offline cases call goOffline and advance the looper past the stubs' 3-second load failure.
 */
package demo;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bjgy.hzlx.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class AdsTest extends ActivityTestBase {
    private static final String VIDEO = "视频广告";

    /**
     * Counts how many times an AdCallBack carrying exactly this data was logged under ConchJNI.
     */
    private static long callbacks(String data) {
        return logsContaining("ConchJNI", "window.AndroidAdTools.AdCallBack('" + data + "')");
    }

    /**
     * Right after launch the content view holds only the engine view. One second of looper time
     * later the banner has been added as the second child, filling the parent, with its ad aligned
     * to the container's bottom and its ready callback logged once.
     */
    @Test
    public void theBannerIsPinnedToTheBottomAfterOneSecond() {
        launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        waitSeconds(1);
        assertSame(activity.bannerView, content.getChildAt(1));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.bannerView.getLayoutParams().height);
        RelativeLayout container = activity.bannerView.findViewById(R.id.ad_container);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getChildAt(0).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(1, logsContaining(MainActivity.TAG, "banner onAdReady"));
    }

    /**
     * Only a video played to the end answers the game: d1 is sent once after the positive button,
     * and d2 is never sent after the negative one.
     */
    @Test
    public void aRewardVideoPlayedToTheEndAnswersTheGame() {
        launch();
        JSBridge.ShowVideo("x", "d1");
        idle();
        click(VIDEO, BUTTON_POSITIVE);
        assertEquals(1, callbacks("d1"));
        JSBridge.ShowVideo("x", "d2");
        idle();
        click(VIDEO, BUTTON_NEGATIVE);
        assertEquals(0, callbacks("d2"));
    }

    /**
     * Offline, the video's load fails after 3 s, so no dialog opens and a toast reports it.
     * UnLock's own failure toast arrives between one and two seconds after the call: the count is
     * still 1 at one second and the latest text changes by two.
     */
    @Test
    public void offlineVideosReportTheirFailure() {
        launch();
        goOffline();
        JSBridge.ShowVideo("x", "d1");
        waitSeconds(3);
        assertNull(dialog(VIDEO));
        assertEquals("视频加载失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        JSBridge.UnLock();
        waitSeconds(1);
        assertEquals(1, ShadowToast.shownToastCount());
        waitSeconds(1);
        assertEquals("视频广告加载失败，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The game-over video answers with its data as soon as it is shown, before any button is
     * pressed.
     */
    @Test
    public void theGameOverVideoAnswersTheGameWhenItStarts() {
        launch();
        JSBridge.ShowGameOver("over");
        idle();
        assertNotNull(dialog(VIDEO));
        assertEquals(1, callbacks("over"));
    }

    /**
     * UnLock never writes MainActivity.data, so the test plants a value there to show that even a
     * finished unlock video sends no callback.
     */
    @Test
    public void theUnlockVideoShowsWithoutAnswering() {
        launch();
        MainActivity.data = "unlock";
        JSBridge.UnLock();
        idle();
        click(VIDEO, BUTTON_POSITIVE);
        assertEquals(0, callbacks("unlock"));
    }

    /**
     * init stores the data, and the interstitial is shown as soon as its load is done within the
     * same idle. A full play answers the game once and leaves a toast. The last two bridge calls,
     * made after the ad closed, only have to not throw.
     */
    @Test
    public void theInterstitialShowsWhenReadyAndAsksForAFullView() {
        launch();
        JSBridge.init("inter");
        idle();
        assertTrue(MainActivity.Ison);
        click(VIDEO, BUTTON_POSITIVE);
        assertEquals(1, callbacks("inter"));
        assertEquals("请观看完整视频获取奖励...", ShadowToast.getTextOfLatestToast());
        JSBridge.showInterstitialVideoAd();
        JSBridge.destroyInterstitialVideoAd();
    }

    /**
     * Offline, the first load fails at 3 s and the activity loads again, which fails in turn
     * within the 7 s, giving two onAdFailed logs and never a video dialog.
     */
    @Test
    public void aFailedInterstitialLoadsAgain() {
        launch();
        goOffline();
        JSBridge.init("inter");
        waitSeconds(7);
        assertEquals(2, logsContaining(MainActivity.TAG, "onAdFailed code"));
        assertNull(dialog(VIDEO));
    }

    /**
     * The native ad is added to the content view with top gravity and shows the stub's title,
     * description and button text. The image and logo appear only later, so waitFor polls for both
     * drawables. A click on the container reaches the stub's onAdClick log, and the close icon
     * hides the container.
     */
    @Test
    public void theNativeAdShowsAtTheTopAndReportsClicks() throws Exception {
        launch();
        JSBridge.ShowYuansheng();
        idle();
        RelativeLayout ad = MainActivity.nativeView;
        assertSame(activity.findViewById(android.R.id.content), ad.getParent());
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
        assertEquals("原生广告 365460", ((TextView) ad.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("这是一条占位广告", ((TextView) ad.findViewById(R.id.desc_tv)).getText().toString());
        assertEquals("查看详情", ((Button) ad.findViewById(R.id.click_bn)).getText().toString());
        waitFor(() -> ((ImageView) ad.findViewById(R.id.img_iv)).getDrawable() != null
                && ((ImageView) ad.findViewById(R.id.logo_iv)).getDrawable() != null);
        View container = ad.findViewById(R.id.native_ad_container);
        container.performClick();
        assertEquals(1, logsContaining("MobAd", "onAdClick 365460"));
        ad.findViewById(R.id.close_iv).performClick();
        assertEquals(View.GONE, container.getVisibility());
    }

    /**
     * Waiting one second first lets the banner be added, so the child count taken afterwards
     * measures only the native ad. Offline, that ad's load fails at 3 s and adds nothing.
     */
    @Test
    public void anOfflineNativeAdAddsNothing() {
        launch();
        waitSeconds(1);
        goOffline();
        ViewGroup content = activity.findViewById(android.R.id.content);
        int views = content.getChildCount();
        JSBridge.ShowYuansheng();
        waitSeconds(3);
        assertEquals(views, content.getChildCount());
    }

    /**
     * ShadowLog.clear drops the launch logs, so the counts cover only teardown. Destroying the
     * activity dismisses the open video dialog and destroys each of the two logged ad positions
     * exactly once.
     */
    @Test
    public void destroyingTheActivityDestroysItsAds() {
        launch();
        JSBridge.ShowVideo("x", "d1");
        idle();
        ShadowLog.clear();
        controller.pause().stop().destroy();
        assertNull(dialog(VIDEO));
        assertEquals(1, logsContaining("MobAd", "destroyAd 183836"));
        assertEquals(1, logsContaining("MobAd", "destroyAd 366561"));
    }
}
