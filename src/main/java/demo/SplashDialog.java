/*
 * A full-screen Dialog over the splash_dialog layout. dismissSplash closes it only while it is
 * showing, so late or repeated hide requests do nothing.
 */
package demo;

import android.app.Dialog;
import android.content.Context;

import com.bjgy.hzlx.R;

/**
 * The full-screen splash shown at start. It stays until the game asks JSBridge.hideSplash.
 */
public class SplashDialog extends Dialog {

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(R.layout.splash_dialog);
        // The back key cannot close it, so it depends on dismissSplash.
        setCancelable(false);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        if (isShowing()) {
            dismiss();
        }
    }
}
