/*
 * A manual harness rather than a check: it asserts nothing, so it passes unless launching, drawing
 * or writing the file throws. NATIVE graphics mode makes the decor view draw real pixels into the
 * bitmap. Running the looper before the capture lets delayed start-up work, such as the banner
 * added after one second, appear in the picture.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app the way its host does: launches MainActivity from the manifest, prints Android's
 * log, runs the main looper for a few seconds, writes a PNG of the activity's window to the path in
 * the launch.png property, then pauses and destroys the activity. Run it with
 * mvn -q test -Dtest=Launch -Dlaunch.png=screen.png
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Sends each Log call to standard output as it happens, so the run prints the app's
        // start-up log.
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Three seconds of looper time run the posts due in that span; the splash stays because
        // nothing here calls hideSplash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Without -Dlaunch.png, the file is screen.png in the working directory.
        String png = System.getProperty("launch.png", "screen.png");
        View window = controller.get().getWindow().getDecorView();
        // setup has laid out the decor view, so its size gives the bitmap size; a width or height
        // of 0 would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png);
        controller.pause().stop().destroy();
    }
}
