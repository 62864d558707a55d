/*
 * Stores boolean flags in one private SharedPreferences file named through tempKey("data"); keys
 * passed to getFlag and setFlag are used as given, without tempKey.
 */
package au.com.talrilio.fifty10.util;

import android.content.Context;
import android.content.SharedPreferences;

import au.com.talrilio.fifty10.app.MainApplication;

public class PrefsUtil {

    /**
     * Opened once at class load, so MainApplication.appContext must be set before first use.
     */
    private static SharedPreferences prefs = MainApplication.appContext.getSharedPreferences(PrefsUtil.tempKey("data"), Context.MODE_PRIVATE);
    
    public static String tempKey(String key) {
        return "storage.temp_data." + key;
    }
    
    public static boolean getFlag(String key, boolean defVal) {
        return prefs.getBoolean(key, defVal);
    }
    
    public static void setFlag(String key, boolean value) {
        // commit writes to disk synchronously on the calling thread before returning.
        prefs.edit().putBoolean(key, value).commit();
    }
}
