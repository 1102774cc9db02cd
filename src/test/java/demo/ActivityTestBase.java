/*
 * Shared Robolectric helpers for the MainActivity tests. launch and launchWith run the activity
 * through setup and keep the controller and instance in fields that subclasses read. The static
 * helpers act only on the main looper, so posted or delayed work runs only when a test calls idle,
 * waitSeconds or waitFor. click depends on dialog finding a showing dialog with the given title.
 */
package demo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Launches MainActivity as the host does and answers its dialogs as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class ActivityTestBase {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** Launches with config.ini on the class path replaced by the given text. */
    MainActivity launchWith(String ini) throws Exception {
        // Rewrites the config.ini resource on disk under the test class path and restores the
        // original bytes in finally, even if launch throws. This needs the resource to be a plain
        // file, since Paths.get fails for a URI inside a jar. The activity has already read the
        // file when setup returns, so later tests see the original.
        Path path = Paths.get(MainActivity.class.getResource("/assets/config.ini").toURI());
        byte[] original = Files.readAllBytes(path);
        Files.write(path, ini.getBytes(StandardCharsets.UTF_8));
        try {
            return launch();
        } finally {
            Files.write(path, original);
        }
    }

    /**
     * With no active network info, getActiveNetworkInfo returns null, which the ad stubs' load
     * treats as offline.
     */
    static void goOffline() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /**
     * Returns the first showing AlertDialog whose title equals the text, or null if none matches.
     * The shown-dialog list keeps dialogs after they are dismissed, hence the isShowing check.
     */
    static AlertDialog dialog(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog
                    && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /**
     * Throws NullPointerException when no showing dialog has the title. The idle afterwards runs
     * whatever the button's listener posted.
     */
    static void click(String title, int button) {
        dialog(title).getButton(button).performClick();
        idle();
    }

    /**
     * Runs only tasks already due; unlike waitSeconds, it does not advance the looper's clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the main looper's clock, so delayed posts fire, such as the ad stubs' offline
     * failure after 3000 ms.
     */
    static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Polls up to 250 times at 20 ms apart, about 5 s in all, idling the looper each round so that
     * results posted from other threads get handled. It then asserts the condition, so a timeout
     * fails the test.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Counts every entry under the tag that contains the text, from the start of the test or from
     * the last ShadowLog.clear.
     */
    static long logsContaining(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
    }
}
