/*
 * Checks MainActivity's start-up and user-facing flows under Robolectric: the engine view and
 * splash at launch, the network check and its settings round trip, config.ini switches and the
 * remote version check, the splash lifetime, the privacy screen, the login and real-name dialogs,
 * the back key and music volume around pause. Dialogs are found by title and answered with their
 * buttons. launchWith swaps in a config.ini to reach branches the shipped file does not take.
 */
package demo;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bjgy.hzlx.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends ActivityTestBase {
    private static final String NETWORK_DIALOG = "连接失败，请检查网络或与开发商联系";

    /**
     * The cast shows that the engine's view is a TextView here, whose text is the URL it was
     * started with. The splash is still showing because only the game hides it.
     */
    @Test
    public void startShowsTheEngineFullScreenUnderTheSplash() {
        launch();
        assertTrue(activity.isLoad);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("http://stand.alone.version/index.js", ((TextView) content.getChildAt(0)).getText().toString());
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(MainActivity.mSplashDialog.isShowing());
    }

    /**
     * Offline, launch holds the engine back and shows the network dialog. Its positive button
     * starts the wireless settings for a result with request code 1. Coming back connected starts
     * the engine even with RESULT_CANCELED, so the result code is not what decides.
     */
    @Test
    public void offlineStartOffersTheWirelessSettings() {
        goOffline();
        launch();
        assertFalse(activity.isLoad);
        assertEquals("是否对网络进行设置?", shadowOf(dialog(NETWORK_DIALOG)).getMessage().toString());
        click(NETWORK_DIALOG, BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        assertEquals(1, settings.requestCode);

        // Restoring a connected Wi-Fi network before the result arrives is what lets the recheck
        // pass.
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isLoad);
    }

    /**
     * Refusing the settings ends the activity instead of starting the engine.
     */
    @Test
    public void offlineStartRefusingTheSettingsFinishes() {
        goOffline();
        launch();
        click(NETWORK_DIALOG, BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    /**
     * CheckNetwork=0 skips the network check, and with IsHandleUpdateAPK=0 isLoad is already true
     * when launch returns. So the engine starts offline and no network dialog opens.
     */
    @Test
    public void offlineStartWithTheCheckOffStartsTheEngine() throws Exception {
        goOffline();
        launchWith("CheckNetwork=0\nIsHandleUpdateAPK=0\n");
        assertTrue(activity.isLoad);
        assertNull(dialog(NETWORK_DIALOG));
    }

    /**
     * The version file holds 2, above the version 1 that the next test treats as current, so the
     * activity finishes without starting the engine. The result arrives later than setup, hence
     * waitFor, and isLoad is checked both before and after it.
     */
    @Test
    public void aNewerVersionFinishesTheActivity() throws Exception {
        launchWith("CheckNetwork=1\nIsHandleUpdateAPK=1\nUpdateVersionUrl=" + versionFile("2") + "\n");
        assertFalse(activity.isLoad);
        waitFor(() -> activity.isFinishing());
        assertFalse(activity.isLoad);
    }

    /**
     * A file holding the current version 1, and a URL that cannot be read, both end with the
     * engine started. The second launchWith replaces controller and activity, so the last asserts
     * concern that second launch.
     */
    @Test
    public void theCurrentVersionOrAnUnreadableUrlStartsTheEngine() throws Exception {
        launchWith("IsHandleUpdateAPK=1\nUpdateVersionUrl=" + versionFile("1") + "\n");
        waitFor(() -> activity.isLoad);
        launchWith("IsHandleUpdateAPK=2\nUpdateVersionUrl=file:/no/such/version\n");
        waitFor(() -> activity.isLoad);
        assertFalse(activity.isFinishing());
    }

    /**
     * Five seconds of looper time show that the splash has no timer of its own; only hideSplash
     * closes it.
     */
    @Test
    public void theSplashStaysUntilTheGameHidesIt() {
        launch();
        waitSeconds(5);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        JSBridge.hideSplash();
        idle();
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    /**
     * The bridge call starts yinsixieyi with an explicit intent. Building that activity from the
     * same intent shows that its text view holds the agreement string.
     */
    @Test
    public void yinsiOpensThePrivacyAgreement() {
        launch();
        JSBridge.yinsi();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(yinsixieyi.class.getName(), intent.getComponent().getClassName());
        yinsixieyi screen = Robolectric.buildActivity(yinsixieyi.class, intent).setup().get();
        TextView text = screen.findViewById(R.id.yinsixieyi_tv);
        assertEquals(screen.getString(R.string.yinsixieyi_text), text.getText().toString());
    }

    /**
     * The login dialog opens at launch. Cancelling leaves isStart false with no toast. Logein
     * opens it again, and accepting sets isStart and toasts success.
     */
    @Test
    public void loginSucceedsOrIsCancelled() {
        launch();
        click("游戏中心登录", BUTTON_NEGATIVE);
        assertFalse(activity.isStart);
        assertNull(ShadowToast.getLatestToast());
        activity.Logein();
        click("游戏中心登录", BUTTON_POSITIVE);
        assertTrue(activity.isStart);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The real-name dialog opens at launch, and doGetVerifiedInfo opens it again each round. Age
     * 12 gets the under-age toast and 30 the adult one. Text that is not a number adds no toast,
     * so the count stays at 2. The negative button toasts the failure.
     */
    @Test
    public void theRealNameCheckReportsTheAge() {
        launch();
        answerAge("12");
        assertEquals("已实名但未成年", ShadowToast.getTextOfLatestToast());
        activity.doGetVerifiedInfo();
        answerAge("30");
        assertEquals("已实名且已成年，尽情玩游戏吧", ShadowToast.getTextOfLatestToast());
        activity.doGetVerifiedInfo();
        answerAge("abc");
        assertEquals(2, ShadowToast.shownToastCount());
        activity.doGetVerifiedInfo();
        click("实名认证", BUTTON_NEGATIVE);
        assertEquals("实名认证失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * onKeyDown returns false for Back yet opens the exit dialog. Its negative button closes the
     * dialog and keeps the activity running.
     */
    @Test
    public void backOpensTheExitDialogAndStayingKeepsTheGame() {
        launch();
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNotNull(dialog("退出游戏"));
        click("退出游戏", BUTTON_NEGATIVE);
        assertNull(dialog("退出游戏"));
        assertFalse(activity.isFinishing());
    }

    /**
     * The volume is zeroed before setup, so the raise at start is visible: launch sets music to 4.
     * Before login, pause leaves it at 4. After login, a level of 6 is muted to 0 on pause and set
     * back to 6 on resume, so the activity restores the level it muted from rather than the 4 it
     * set at start.
     */
    @Test
    public void musicIsRaisedAtStartAndMutedWhilePausedOnceLoggedIn() {
        controller = Robolectric.buildActivity(MainActivity.class);
        AudioManager audio = controller.get().getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        activity = controller.setup().get();
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        controller.pause();
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        controller.resume();
        click("游戏中心登录", BUTTON_POSITIVE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        controller.pause();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        controller.resume();
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * Types into the EditText that serves as the real-name dialog's view, then presses its
     * positive button.
     */
    private void answerAge(String age) {
        ((EditText) shadowOf(dialog("实名认证")).getView()).setText(age);
        click("实名认证", BUTTON_POSITIVE);
    }

    /**
     * Writes the code to a temp file deleted at JVM exit and returns its file: URI, which the
     * version check reads like any other URL.
     */
    private static String versionFile(String versionCode) throws Exception {
        File file = File.createTempFile("version", ".txt");
        file.deleteOnExit();
        Files.writeString(file.toPath(), versionCode);
        return file.toURI().toString();
    }
}
