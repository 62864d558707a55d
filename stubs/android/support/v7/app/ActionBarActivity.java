// Stand-in for the support library's ActionBarActivity over android.app.Activity, written for this project.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class ActionBarActivity extends Activity {

    /** The action bar, as a wrapper over the platform's own. */
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }

    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
