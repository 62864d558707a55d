/*
 * Static switches gate debug output: log and logWithTag write to Logcat only when both enabled and
 * verbose are true, and logException prints stack traces only when both enabled and
 * printStackTraces are true.
 */
package au.com.talrilio.fifty10.util;

import android.util.Log;

public class Logger {

    public static boolean enabled = true;
    private static boolean verbose = false;

    public static boolean traceEnabled = true;
    private static boolean printStackTraces = true;

    public static void logException(Exception e) {
        if (enabled && Logger.printStackTraces) {
            e.printStackTrace();
        }
    }

	public static void log(Object o) {
	    logWithTag(o, "Debug");
	}

	public static void logWithTag(Object o, String tag) {
	    String text;

	    if (enabled && verbose) {
	        text = o == null ? "--- null ---" : o.toString();

	        Log.d(tag, text);
	    }
	}
}
