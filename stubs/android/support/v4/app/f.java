package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's fragment activity, which the app calls under this shrunk
 * name; the platform's Activity does its work.
 */
public class f extends Activity {

    /** The fragment manager. */
    public final j c() {
        return new j(getFragmentManager());
    }
}
