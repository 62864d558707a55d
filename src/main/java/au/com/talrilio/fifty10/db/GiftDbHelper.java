/*
 * Keeps gifts in a SQLite table named gifts, where at most one row exists for each pair of
 * object_id and type. saveGift checks and writes a Gift, and queryGifts turns any SELECT * result
 * back into Gift objects. The list, find and get methods only build SQL for queryGifts.
 * Undelivered gifts are the rows whose delivered column is NULL: countUndelivered counts them, and
 * the list methods put them first. A version change drops the table.
 */
package au.com.talrilio.fifty10.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import au.com.talrilio.fifty10.model.Gift;
import au.com.talrilio.fifty10.util.Logger;
import au.com.talrilio.fifty10.util.TimeUtil;

import java.util.ArrayList;

class GiftDbHelper extends SQLiteOpenHelper
{
	public GiftDbHelper(Context context)
	{
		super(context, "gifts", null, 5);
	}

	/**
	 * Maps every row to a new Gift, parsing datetime and delivered with TimeUtil.parseDateTime.
	 * The column names read here must match those written in saveGift.
	 */
	private ArrayList queryGifts(String query)
	{
		SQLiteDatabase db = getReadableDatabase();
		ArrayList gifts = new ArrayList();
		Cursor cursor = null;

		try
		{
			cursor = db.rawQuery(query, null);
			if (cursor.moveToFirst())
			{
				while (!cursor.isAfterLast())
				{
					Gift item = new Gift();

					item.giftId = cursor.getInt(cursor.getColumnIndex("id"));
					item.objectId = cursor.getInt(cursor.getColumnIndex("object_id"));
					item.cardId = cursor.getInt(cursor.getColumnIndex("card_id"));
					item.levelId = cursor.getInt(cursor.getColumnIndex("level_id"));
					item.message = cursor.getString(cursor.getColumnIndex("text"));
					item.kind = cursor.getString(cursor.getColumnIndex("type"));
					item.conditions = cursor.getString(cursor.getColumnIndex("conditions"));
					item.createdAt = TimeUtil.parseDateTime(cursor.getString(cursor.getColumnIndex("datetime")));
					item.deliveredAt = TimeUtil.parseDateTime(cursor.getString(cursor.getColumnIndex("delivered")));

					gifts.add(item);
					cursor.moveToNext();
				}
			}
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

		return gifts;
	}

	public int countUndelivered()
	{
		SQLiteDatabase db = getReadableDatabase();
		StringBuilder query = new StringBuilder();
		// COUNT without GROUP BY always yields exactly one row, so the loop reads the count once.
		query.append("SELECT COUNT(1) AS `count` FROM gifts WHERE 1 ");
		query.append(" AND `delivered` IS NULL");

		int count = 0;
		Cursor cursor = null;
		try
		{
			cursor = db.rawQuery(query.toString(), null);
			if (cursor.moveToFirst())
			{
				do
				{
					count = cursor.getInt(0);
				}
				while (cursor.moveToNext());
			}
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

		return count;
	}

	public int saveGift(Gift gift)
	{
		int result = -1;
		// Requires positive objectId and cardId. levelId may be zero only when kind is not
		// "gift". kind is read only if levelId is not positive, and a null kind then throws to
		// the caller, because this check sits outside the try.
		if (gift.objectId > 0 && gift.cardId > 0 && (gift.levelId > 0 || !gift.kind.equals("gift")))
		{
			try
			{
				SQLiteDatabase db = getWritableDatabase();

				ContentValues values = new ContentValues();
				// Without a positive giftId the id column is left out, and AUTOINCREMENT assigns a
				// new one. With a positive giftId, the row with that id is replaced.
				if (gift.giftId > 0) {
					values.put("id", gift.giftId);
				}
				values.put("object_id", gift.objectId);
				values.put("card_id", gift.cardId);
				values.put("level_id", gift.levelId);
				values.put("datetime", TimeUtil.formatDateTime(gift.createdAt));
				values.put("delivered", TimeUtil.formatDateTime(gift.deliveredAt));
				values.put("text", gift.message);
				values.put("type", gift.kind);
				values.put("conditions", gift.conditions);

				// A row with the same object_id and type is also replaced, through the table's
				// UNIQUE constraint. Saving a gift for an existing pair without an id therefore
				// gives it a new row id. The row id is returned, or -1 when the write throws.
				result = (int)db.insertWithOnConflict("gifts", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			}
			catch (Exception e) {
				Logger.logException(e);
			}
		}

		return result;
	}

	/**
	 * Looks up a gift by its object_id and type, the pair the UNIQUE constraint keeps single, and
	 * returns null when there is none. type is quoted by sqlEscapeString, and a null type is
	 * searched as the text "null".
	 */
	public Gift findGift(String type, int identifier)
	{
		StringBuilder query = new StringBuilder();
		query.append(" SELECT * FROM ");
		query.append("gifts");
		query.append(" ");
		query.append(" WHERE 1");
		query.append("");
		query.append(" AND ");
		query.append("`object_id`");
		query.append(" = '");
		query.append(identifier);
		query.append("'");
		query.append(" AND ");
		query.append("`type`");
		query.append(" = ");
		query.append(DatabaseUtils.sqlEscapeString(String.valueOf(type)));
		query.append(" LIMIT ");
		query.append("1 ");

		ArrayList gifts = queryGifts(query.toString());

		return (gifts.size() == 1 ? (Gift)gifts.get(0) : null);
	}

	/**
	 * Undelivered gifts come first, newest datetime first, and delivered gifts follow, most
	 * recently delivered first. For example, undelivered gifts created at 10:00 and 09:00 come
	 * before one delivered at 11:00. A positive limit caps the result.
	 */
	public ArrayList listGifts(int limit)
	{
		StringBuilder query = new StringBuilder();
		query.append(" SELECT * FROM ");
		query.append("gifts");
		query.append(" ");
		query.append(" WHERE 1");
		query.append("");
		query.append(" ORDER BY ");
		query.append("CASE WHEN delivered IS NULL THEN 0 ELSE 1 END, CASE WHEN delivered IS NULL THEN datetime ELSE delivered END DESC ");
		query.append((limit > 0 ? " LIMIT " + limit : ""));

		return queryGifts(query.toString());
	}

	/**
	 * Uses the same ordering as listGifts, limited to one card and with no row limit.
	 */
	public ArrayList listGiftsForCard(int cardId)
	{
		StringBuilder query = new StringBuilder();
		query.append(" SELECT * FROM ");
		query.append("gifts");
		query.append(" ");
		query.append(" WHERE 1");
		query.append(" AND card_id = " + cardId);
		query.append(" ORDER BY ");
		query.append("CASE WHEN delivered IS NULL THEN 0 ELSE 1 END, CASE WHEN delivered IS NULL THEN datetime ELSE delivered END DESC ");

		return queryGifts(query.toString());
	}

	/**
	 * delete with " 1 " returns the number of removed rows, so false means the table was already
	 * empty.
	 */
	public boolean clearGifts()
	{
		SQLiteDatabase db = getReadableDatabase();
		int cleared = db.delete("gifts", " 1 ", null);
		return (cleared > 0);
	}

	public Gift getGift(int giftId)
	{
		StringBuilder query = new StringBuilder();
		query.append(" SELECT * FROM ");
		query.append("gifts");
		query.append(" ");
		query.append(" WHERE 1");
		query.append("");
		query.append(" AND ");
		query.append("`id`");
		query.append(" = '");
		query.append(giftId);
		query.append("'");
		query.append(" LIMIT ");
		query.append("1 ");

		ArrayList gifts = queryGifts(query.toString());

		return (gifts.size() == 1 ? (Gift)gifts.get(0) : null);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		StringBuilder createTable = new StringBuilder();
		createTable.append("CREATE TABLE ");
		createTable.append("gifts");
		createTable.append("(");
		// AUTOINCREMENT keeps the ids of deleted gifts from being handed out again.
		createTable.append("id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ");
		createTable.append("object_id INTEGER NOT NULL, ");
		createTable.append("card_id INTEGER NOT NULL, ");
		createTable.append("level_id INTEGER NOT NULL, ");
		createTable.append("datetime TEXT NOT NULL, ");
		createTable.append("text TEXT NOT NULL, ");
		createTable.append("type TEXT NOT NULL, ");
		createTable.append("delivered TEXT NULL, ");
		createTable.append("conditions TEXT NULL, ");
		// ON CONFLICT REPLACE makes an insert for an existing object_id and type delete the old
		// row first, which saveGift relies on.
		createTable.append(" UNIQUE (object_id, type) ON CONFLICT REPLACE ");
		createTable.append(")");

		db.execSQL(createTable.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS " + "gifts");
		onCreate(db);
	}
}
