package au.com.talrilio.fifty10.app;

import android.app.Application;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.talrilio.fifty10.util.Logger;

/**
 * Loads the app's two fonts from assets when the process starts and applies them to views.
 */
public class FontsApplication extends Application {

    public static Typeface righteousTypeface;
    public static Typeface frijoleTypeface;

    @Override
    public void onCreate() {
        super.onCreate();
        righteousTypeface = loadTypeface("fonts/Righteous-Regular.ttf");
        frijoleTypeface = loadTypeface("fonts/Frijole-Regular.ttf");
    }

    /**
     * A missing font asset leaves the typeface null, which shows the default font.
     */
    private Typeface loadTypeface(String path) {
        try {
            return Typeface.createFromAsset(getAssets(), path);
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    /**
     * Sets the typeface on a TextView (Buttons included), or on every TextView inside a ViewGroup;
     * a null view is ignored.
     */
    public static void applyTypeface(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            applyTypefaceToChildren((ViewGroup) view, typeface);
        }
    }

    public static void applyTypefaceToChildren(ViewGroup group, Typeface typeface) {
        for (int i = 0; i < group.getChildCount(); i++) {
            applyTypeface(group.getChildAt(i), typeface);
        }
    }
}
