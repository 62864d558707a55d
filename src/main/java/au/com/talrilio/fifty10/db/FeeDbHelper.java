/*
 * Records fee entries, held as Reward objects, in a SQLite table named fees keyed by the caller's
 * id. saveFee writes one entry with its created time formatted by TimeUtil. queryFees rebuilds
 * Rewards from any SELECT that returns the shared column list, and listFees and getFee build such
 * SELECTs. sumFees and totalFees add up amount in SQL, over a time range or over every row. A
 * version change drops the table.
 */
package au.com.talrilio.fifty10.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.Time;

import au.com.talrilio.fifty10.model.Reward;
import au.com.talrilio.fifty10.util.Logger;
import au.com.talrilio.fifty10.util.TimeUtil;

import java.util.ArrayList;

class FeeDbHelper extends SQLiteOpenHelper
{
	/**
	 * Shared select list for listFees and getFee. Every column read in queryFees must appear here,
	 * or getColumnIndex returns -1 for it.
	 */
	private String columns =
			"id,action,amount,card_id,created ";

	public FeeDbHelper(Context context)
	{
		super(context, "fees", null, 2);
	}

	/**
	 * Maps each row of the query to a new Reward. An empty result gives an empty list.
	 */
	private ArrayList queryFees(String query)
	{
		SQLiteDatabase db = getReadableDatabase();
		ArrayList fees = new ArrayList();
		Cursor cursor = null;

		try
		{
			cursor = db.rawQuery(query, null);
			if (cursor.moveToFirst())
			{
				while (!cursor.isAfterLast())
				{
					Reward item = new Reward();

					// Field-to-column pairs must match saveFee, where the id column is filled from
					// fee.id.
					item.id = cursor.getInt(cursor.getColumnIndex("id"));
					item.action = cursor.getString(cursor.getColumnIndex("action"));
					item.amount = cursor.getDouble(cursor.getColumnIndex("amount"));
					item.cardId = cursor.getInt(cursor.getColumnIndex("card_id"));
					// created goes back through TimeUtil.parseDateTime, the counterpart of the
					// formatDateTime call in saveFee.
					item.created = TimeUtil.parseDateTime(cursor.getString(cursor.getColumnIndex("created")));

					fees.add(item);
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

		return fees;
	}

	/**
	 * Adds amount over fees whose created text lies between the bounds, with both bounds
	 * inclusive. A null bound leaves that side open, and with both null the query is the same as
	 * totalFees. The bounds go through the same TimeUtil.formatDateTime used when saving and are
	 * compared as text.
	 */
	public double sumFees(Time from, Time to)
	{
		SQLiteDatabase db = getReadableDatabase();
		StringBuilder query = new StringBuilder();
		query.append("SELECT SUM(amount) AS `sum` FROM fees WHERE 1 ");
		query.append((from != null ? " AND `created` >= '" + TimeUtil.formatDateTime(from) + "'" : ""));
		query.append((to != null ? " AND `created` <= '" + TimeUtil.formatDateTime(to) + "'" : ""));

		double sum = 0.0;
		Cursor cursor = null;
		try
		{
			cursor = db.rawQuery(query.toString(), null);
			// An aggregate without GROUP BY returns exactly one row, so the loop reads the sum
			// once.
			if (cursor.moveToFirst())
			{
				do
				{
					sum = cursor.getDouble(0);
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

		return sum;
	}

	public int saveFee(Reward fee)
	{
		int result = -1;
		// Only a positive fee.id is saved. Otherwise -1 is
		// returned and nothing is written.
		if (fee.id > 0)
		{
			try
			{
				SQLiteDatabase db = getWritableDatabase();

				ContentValues values = new ContentValues();
				values.put("id", fee.id);
				values.put("action", fee.action);
				values.put("amount", fee.amount);
				values.put("card_id", fee.cardId);
				values.put("created", TimeUtil.formatDateTime(fee.created));

				// An existing id is overwritten rather than rejected. On success the returned row
				// id equals fee.id, so id 15 returns 15. Failures are logged and give -1.
				result = (int)db.insertWithOnConflict("fees", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			}
			catch (Exception e)
			{
				Logger.logException(e);
			}
		}

		return result;
	}

	/**
	 * Returns fees newest first by created text. A positive limit such as 10 appends LIMIT 10, and
	 * otherwise all fees are returned.
	 */
	public ArrayList listFees(int limit)
	{
		String source = "fees";

		StringBuilder query = new StringBuilder();
		query.append(" SELECT ");
		query.append(columns);
		query.append(" FROM ");
		query.append(source);
		query.append(" ");
		query.append(" WHERE 1");
		query.append("");
		query.append(" ORDER BY ");
		query.append("created");
		query.append(" DESC ");
		query.append((limit > 0 ? " LIMIT " + limit : ""));

		return queryFees(query.toString());
	}

	/**
	 * delete with " 1 " returns the number of removed rows, so clearing an empty table reports
	 * false.
	 */
	public boolean clearFees()
	{
		SQLiteDatabase db = getReadableDatabase();
		int cleared = db.delete("fees", " 1 ", null);
		return (cleared > 0);
	}

	public double totalFees()
	{
		SQLiteDatabase db = getReadableDatabase();
		StringBuilder query = new StringBuilder();
		query.append("SELECT SUM(amount) AS `sum` FROM fees");

		double sum = 0.0;
		Cursor cursor = null;
		try
		{
			cursor = db.rawQuery(query.toString(), null);
			if (cursor.moveToFirst())
			{
				do
				{
					sum = cursor.getDouble(0);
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

		return sum;
	}

	/**
	 * Returns the fee with that id, or null when none exists. The quoted id matches through the
	 * integer column's affinity.
	 */
	public Reward getFee(int feeId)
	{
		String source = "fees";

		StringBuilder query = new StringBuilder();
		query.append(" SELECT ");
		query.append(columns);
		query.append(" FROM ");
		query.append(source);
		query.append(" ");
		query.append(" WHERE 1");
		query.append("");
		query.append(" AND ");
		query.append("`id`");
		query.append(" = '");
		query.append(feeId);
		query.append("'");
		query.append(" LIMIT ");
		query.append("1 ");

		ArrayList fees = queryFees(query.toString());

		return (fees.size() == 1 ? (Reward)fees.get(0) : null);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		StringBuilder createTable = new StringBuilder();
		createTable.append("CREATE TABLE ");
		createTable.append("fees");
		createTable.append("(");
		createTable.append("id INTEGER PRIMARY KEY NOT NULL, ");
		createTable.append("action INTEGER NOT NULL, ");
		createTable.append("amount TEXT NOT NULL, ");
		createTable.append("card_id INTEGER NULL, ");
		createTable.append("created TEXT NOT NULL ");
		createTable.append(")");

		db.execSQL(createTable.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS " + "fees");
		onCreate(db);
	}
}
