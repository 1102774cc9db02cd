/*
 * An activity that only inflates activity_yinsixieyi, so everything it shows comes from that
 * layout.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;

import com.bjgy.hzlx.R;

/**
 * Shows the app's privacy agreement, opened from the game through JSBridge.yinsi.
 */
public class yinsixieyi extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinsixieyi);
    }
}
