/*
 * Shows a long toast with the given message for the given activity; ToastUtil posts it to the UI
 * thread.
 */
package au.com.talrilio.fifty10.util;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable implements Runnable {

	final Activity activity;
	final String message;

	ToastRunnable(Activity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		// Show toast on the UI thread.
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
}
