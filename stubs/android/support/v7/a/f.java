// Stand-in for the support library's action bar activity (shrunk name f) over android.app.Activity, written for this project.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class f extends Activity {

    /** The action bar, as a wrapper over the platform's own. */
    public a a() {
        return new a(getActionBar());
    }

    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
