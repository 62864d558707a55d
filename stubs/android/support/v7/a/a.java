// Stand-in for the support library's ActionBar (shrunk name a) over android.app.ActionBar, written for this project.
package android.support.v7.a;

import android.app.ActionBar;
import android.view.View;

public class a {

    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    public void a(boolean useLogo) {
        bar.setDisplayUseLogoEnabled(useLogo);
    }

    public void b(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }

    public void c(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void d(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }

    public void e(boolean showCustom) {
        bar.setDisplayShowCustomEnabled(showCustom);
    }

    public void f(boolean homeButtonEnabled) {
        bar.setHomeButtonEnabled(homeButtonEnabled);
    }

    /** Sets the custom view shown when e(true) is on. */
    public void a(View view, c layoutParams) {
        bar.setCustomView(view, layoutParams);
    }
}
