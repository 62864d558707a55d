/*
 * Stores byte arrays under text keys in a SQLite table named data, with name as the primary key.
 * putBlob writes or overwrites one key, getBlob reads it back, and clearTable empties the table
 * and compacts the file. A version change drops the table, so stored values do not survive an
 * upgrade.
 */
package au.com.talrilio.fifty10.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import au.com.talrilio.fifty10.util.Logger;

class DataDbHelper extends SQLiteOpenHelper
{
	public DataDbHelper(Context context)
	{
		super(context, "data", null, 6);
	}

	/**
	 * VACUUM after the delete rebuilds the database file so the space used by removed rows is
	 * given back.
	 */
	public void clearTable(SQLiteDatabase db)
	{
		db.execSQL("DELETE FROM " + "data");
		db.execSQL("VACUUM");
	}

	public boolean putBlob(String key, byte[] data)
	{
		boolean result = false;
		try
		{
			SQLiteDatabase db = getWritableDatabase();
			ContentValues values = new ContentValues();

			values.put("name", key);
			values.put("value", data);

			// Replacing on conflict makes a second put for the same name overwrite the old value.
			// A positive row id means the write happened.
			if ((int)db.insertWithOnConflict("data", null, values, SQLiteDatabase.CONFLICT_REPLACE) > 0)
			{
				result = true;
			}
		}
		catch (Exception e)
		{
			Logger.logException(e);
			Logger.log("Data: update failed");
		}
		return result;
	}

	public byte[] getBlob(String key)
	{
		byte[] stored = null;
		Cursor cursor = null;
		SQLiteDatabase db = getReadableDatabase();
		try
		{
			// sqlEscapeString quotes the key. A null key becomes the text "null" through
			// String.valueOf.
			cursor = db.rawQuery(" SELECT * FROM data  WHERE 1 AND name = " + DatabaseUtils.sqlEscapeString(String.valueOf(key)) + "  LIMIT 1 ", null);
			if (cursor != null)
			{
				cursor.moveToFirst();
			}

			// When no row matches, the cursor sits past its rows and reading a column throws. The
			// catch logs "not found", and null is returned.
			if (cursor != null)
			{
				String item = cursor.getString(cursor.getColumnIndex("name"));
				byte[] blob = cursor.getBlob(cursor.getColumnIndex("value"));
				Logger.log("Data: " + item + " : " + blob);
				stored = blob;
			}
		}
		catch (Exception e)
		{
			Logger.log("Data: not found");
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

		return stored;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		StringBuilder createTable = new StringBuilder();
		createTable.append("CREATE TABLE ");
		createTable.append("data");
		createTable.append("(");
		createTable.append("name TEXT NOT NULL, ");
		createTable.append("value BLOB, ");
		createTable.append("PRIMARY KEY (name)");
		createTable.append(")");

		db.execSQL(createTable.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Logger.log("Database upgraded");
		db.execSQL("DROP TABLE IF EXISTS " + "data");
		onCreate(db);
	}
}
