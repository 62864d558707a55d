package au.com.talrilio.fifty10.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.Locale;

import au.com.talrilio.fifty10.util.ToastUtil;

/**
 * The manifest's application class: holds the process-wide context and shows toasts.
 */
public class MainApplication extends FontsApplication {

    public static Context appContext;
    public static Context context;
    public static Locale locale;
    public static int sdkVersion = Build.VERSION.SDK_INT;

    @Override
    public void onCreate() {
        // Set before anything that reads them (prefs, network state, the DB stores).
        appContext = context = getApplicationContext();
        locale = Locale.getDefault();
        sdkVersion = Build.VERSION.SDK_INT;
        super.onCreate();
    }

    /**
     * Shows a long toast; a call from a worker thread is posted to the main thread.
     */
    public static void showToast(final String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    public static void showToastOnUiThread(String message, Activity activity) {
        ToastUtil.showToast(message, activity);
    }
}
