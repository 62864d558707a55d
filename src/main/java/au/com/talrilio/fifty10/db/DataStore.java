/*
 * Offers static text settings on top of DataDbHelper. setValue turns a value into a string and
 * stores its bytes, and getString decodes them as UTF-8, falling back to the caller's default.
 */
package au.com.talrilio.fifty10.db;

import android.database.sqlite.SQLiteDatabase;

import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.util.Logger;

public class DataStore
{
	private static DataDbHelper helper = new DataDbHelper(MainApplication.appContext);
	private static boolean logErrors = false;

	public static String lookupKey = "YOUR_SECRET_KEY";

	public static String getString(String key, String defaultValue)
	{
		try
		{
			byte[] result = helper.getBlob(key);
			// A missing key makes getBlob return null, and new String(null, ...) then throws, so
			// the default is returned.
			defaultValue = new String(result, "UTF8");
		}
		catch (Exception e) {}

		return defaultValue;
	}

	public static void clearData()
	{
		SQLiteDatabase db = helper.getWritableDatabase();
		helper.clearTable(db);
	}

	public static boolean setValue(String key, Object value)
	{
		boolean result = false;
		// A null value is stored as the text "null". Android's default charset for getBytes is
		// UTF-8, which matches the decoding in getString.
		String data = String.valueOf(value);
		try
		{
			byte[] bytes = data.getBytes();
			result = helper.putBlob(key, bytes);
		}
		catch (Exception e)
		{
			if (logErrors)
			{
				Logger.log("set value " + key + " failed");
			}
		}
		return result;
	}
}
