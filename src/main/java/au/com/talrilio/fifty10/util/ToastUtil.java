package au.com.talrilio.fifty10.util;

import android.app.Activity;

public class ToastUtil {

	/**
	 * Shows a toast from any thread through the activity's runOnUiThread.
	 */
	public static void showToast(String msg, Activity activity) {
		activity.runOnUiThread(new ToastRunnable(activity, msg));
	}
}
