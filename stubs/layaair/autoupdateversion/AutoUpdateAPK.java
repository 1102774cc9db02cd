// Stand-in for the engine's APK updater, a small working replacement of its version check: it
// reads the newest version code from the URL that config.ini names and compares it with the
// app's own. It reports 1 when the app is current or the URL can't be read, 0 when a newer
// version exists (where the real updater would download it).
package layaair.autoupdateversion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ValueCallback;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import layaair.game.config.config;

public class AutoUpdateAPK {
    private static final String TAG = "AutoUpdateAPK";

    public AutoUpdateAPK(final Context context, final ValueCallback<Integer> callback) {
        final String url = config.GetInstance().getProperty("UpdateVersionUrl", "");
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int result = newerVersionExists(context, url) ? 0 : 1;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onReceiveValue(result);
                    }
                });
            }
        }).start();
    }

    private static boolean newerVersionExists(Context context, String url) {
        try (InputStream in = new URL(url).openStream()) {
            long newest = Long.parseLong(new String(in.readAllBytes(), StandardCharsets.UTF_8).trim());
            long own = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            Log.i(TAG, "newest version " + newest + ", own version " + own);
            return newest > own;
        } catch (Exception e) {
            Log.w(TAG, "version check failed, keeping this version: " + e);
            return false;
        }
    }
}
