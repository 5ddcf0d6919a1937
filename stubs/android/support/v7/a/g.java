/*
 * Stand-in for the support library's action-bar activity, which HomeActivity extends and calls
 * under obfuscated names. It runs on the platform's Activity, fragment manager and action bar.
 */
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class g extends Activity implements b {
    private a actionBar;

    /** The fragment manager. */
    @Override
    public FragmentManager e() {
        // Each call wraps the platform's fragment manager in a new object, unlike the support
        // library, whose activity keeps one fragment manager of its own.
        return new FragmentManager(getFragmentManager());
    }

    /** The action bar, made once after the content view is set. */
    public a f() {
        if (actionBar == null)
            actionBar = new s(this, this);
        return actionBar;
    }
}
