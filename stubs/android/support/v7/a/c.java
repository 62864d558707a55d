// Stand-in for the support library's ActionBar.LayoutParams (shrunk name c), written for this project.
package android.support.v7.a;

import android.app.ActionBar;

public class c extends ActionBar.LayoutParams {

    public c(int width, int height) {
        super(width, height);
    }
}
