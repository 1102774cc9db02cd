// Stand-in for the game engine's JavaScript bridge: logs the script it is handed, where the
// engine would run it.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static final String TAG = "ConchJNI";

    public static void RunJS(String script) {
        Log.i(TAG, script);
    }
}
