/*
 * Keeps merchant stamp cards in a SQLite table named cards, with one row per card keyed by its id.
 * insertCard flattens a StampCard into columns and turns its levels, rewards and deals lists into
 * strings through SerializationUtil. queryCards reverses that for every row a SELECT returns.
 * listCards and getCard only build SQL text and hand it to queryCards, so column names must agree
 * across insertCard, queryCards and onCreate. Raising the version passed to the constructor drops
 * and recreates the table on the next open, which discards saved cards.
 */
package au.com.talrilio.fifty10.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import au.com.talrilio.fifty10.model.StampCard;
import au.com.talrilio.fifty10.util.Logger;
import au.com.talrilio.fifty10.util.SerializationUtil;

import java.util.ArrayList;

class CardDbHelper extends SQLiteOpenHelper
{
	public CardDbHelper(Context context)
	{
		// Opens the database file "cards" with the default cursor factory at schema version 9. A
		// device holding a lower stored version runs onUpgrade when the database is first opened.
		super(context, "cards", null, 9);
	}

	/**
	 * Runs any SELECT over the cards table and maps each row to a new StampCard. An empty result
	 * gives an empty list, not null. Columns are looked up by name, so the query must return every
	 * column read below, as SELECT * does.
	 */
	private ArrayList queryCards(String query)
	{
		SQLiteDatabase db = getReadableDatabase();
		ArrayList cards = new ArrayList();
		Cursor cursor = null;

		try
		{
			cursor = db.rawQuery(query, null);
			if (cursor.moveToFirst())
			{
				while (!cursor.isAfterLast())
				{
					StampCard item = new StampCard();

					item.cardId = cursor.getInt(cursor.getColumnIndex("id"));
					item.merchantId = cursor.getInt(cursor.getColumnIndex("merchant_id"));
					item.name = cursor.getString(cursor.getColumnIndex("merchant_name"));
					item.title = cursor.getString(cursor.getColumnIndex("merchant_description"));
					item.imagePath = cursor.getString(cursor.getColumnIndex("logo_server_path"));
					item.phone = cursor.getString(cursor.getColumnIndex("contact"));
					item.email = cursor.getString(cursor.getColumnIndex("email"));
					item.web = cursor.getString(cursor.getColumnIndex("web"));
					item.stampImage = cursor.getString(cursor.getColumnIndex("stamp_image"));
					item.warned = cursor.getInt(cursor.getColumnIndex("warned"));
					// blocked and auth_code are stored as 0 or 1, and only the value 1 reads as
					// true. The auth_code column holds the card's flagged state.
					item.blocked = cursor.getInt(cursor.getColumnIndex("blocked")) == 1;
					item.flagged = cursor.getInt(cursor.getColumnIndex("auth_code")) == 1;

					String serializedLevels = cursor.getString(cursor.getColumnIndex("levels"));
					// A failed decode is logged and leaves levels as new StampCard() set it, so
					// one bad column does not drop the whole card from the list.
					try {
						item.levels = (ArrayList)SerializationUtil.deserialize(serializedLevels);
					} catch (Exception e) {
						Logger.logWithTag("levels deserializing failed", "card levels");
						Logger.logWithTag(serializedLevels, "card levels");
					}

					String serializedFees = cursor.getString(cursor.getColumnIndex("player_fees"));
					try {
						item.rewards = (ArrayList)SerializationUtil.deserialize(serializedFees);
					} catch (Exception e) {
						Logger.logWithTag("playerFees deserializing failed", "card playerFees");
					}

					String serializedPOS = cursor.getString(cursor.getColumnIndex("points_of_sale"));
					try {
						item.deals = (ArrayList)SerializationUtil.deserialize(serializedPOS);
					} catch (Exception e) {
						Logger.logWithTag("pointsOfSale deserializing failed", "card pointsOfSale");
					}

					cards.add(item);
					cursor.moveToNext();
				}
			}
		}
		finally
		{
			// Closing in finally releases the cursor even when a read throws, and that exception
			// still reaches the caller.
			if (cursor != null)
			{
				cursor.close();
			}
		}

		return cards;
	}

	/**
	 * Writes the card only when cardId is positive. The row id comes back, and it equals cardId
	 * because id is the INTEGER PRIMARY KEY: saving card 42 returns 42. Any exception, including
	 * one from opening the database, yields -1 with nothing logged.
	 */
	public int insertCard(StampCard card)
	{
		int result = -1;

		if (card.cardId > 0)
		{
			try
			{
				SQLiteDatabase db = getWritableDatabase();

				// Each list gets its own try. If one serializer fails, that column stores an empty
				// string while the other lists are still saved.
				String serializedLevels = "";
				try {
					Logger.logWithTag(card.levels.size(), "card levels size");
					serializedLevels = SerializationUtil.serialize(card.levels);
					Logger.logWithTag(serializedLevels, "card levels serialized");
				} catch (Exception e) {
					Logger.logWithTag("levels serializing failed", "card levels");
				}

				String serializedFees = "";
				try {
					serializedFees = SerializationUtil.serialize(card.rewards);
				} catch (Exception e) {
					Logger.logWithTag("fees serializing failed", "card fees");
				}

				String serializedPOS = "";
				try {
					serializedPOS = SerializationUtil.serialize(card.deals);
				} catch (Exception e) {
					Logger.logWithTag("pointsOfSale serializing failed", "card pointsOfSale");
				}

				ContentValues values = new ContentValues();
				values.put("id", card.cardId);
				values.put("merchant_id", card.merchantId);
				values.put("merchant_name", card.name);
				values.put("merchant_description", card.title);
				values.put("logo_server_path", card.imagePath);
				values.put("auth_code",card.flagged ? "1" : "0");
				values.put("levels", serializedLevels);
				values.put("player_fees", serializedFees);
				values.put("points_of_sale", serializedPOS);
				values.put("contact", card.phone);
				values.put("email", card.email);
				values.put("stamp_image", card.stampImage);
				values.put("web", card.web);
				values.put("warned", card.warned);
				values.put("blocked", card.blocked ? 1 : 0);

				// CONFLICT_REPLACE turns a save of an existing id into an overwrite of the whole
				// row instead of a failure.
				result = (int)db.insertWithOnConflict("cards", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			}
			catch (Exception e) {}
		}

		return result;
	}

	/**
	 * Returns cards sorted by merchant name. A positive limit caps the count: 5 appends LIMIT 5.
	 * Zero or a negative limit returns every card.
	 */
	public ArrayList listCards(int limit)
	{
		StringBuilder query = new StringBuilder();
		query.append(" SELECT * FROM ");
		query.append("cards");
		query.append(" ");
		query.append(" WHERE 1");
		query.append("");
		query.append(" ORDER BY ");
		query.append("merchant_name ASC ");
		query.append((limit > 0 ? " LIMIT " + limit : ""));

		return queryCards(query.toString());
	}

	/**
	 * The where clause " 1 " makes delete report the number of rows it removed, so clearing an
	 * empty table returns false.
	 */
	public boolean clearCards()
	{
		SQLiteDatabase db = getReadableDatabase();
		int cleared = db.delete("cards", " 1 ", null);
		return (cleared > 0);
	}

	/**
	 * The id is written as a quoted literal such as '7'. The INTEGER affinity of the id column
	 * lets it match the stored number. Returns null when no row has that id.
	 */
	public StampCard getCard(int cardId)
	{
		StringBuilder query = new StringBuilder();
		query.append(" SELECT * FROM ");
		query.append("cards");
		query.append(" ");
		query.append(" WHERE 1");
		query.append("");
		query.append(" AND ");
		query.append("`id`");
		query.append(" = '");
		query.append(cardId);
		query.append("'");
		query.append(" LIMIT ");
		query.append("1 ");

		ArrayList cards = queryCards(query.toString());

		return (cards.size() == 1 ? (StampCard)cards.get(0) : null);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		StringBuilder createTable = new StringBuilder();
		createTable.append("CREATE TABLE ");
		createTable.append("cards");
		createTable.append("(");
		// id carries the caller's cardId rather than a generated value.
		createTable.append("id INTEGER PRIMARY KEY NOT NULL, ");
		createTable.append("merchant_id TEXT NULL, ");
		createTable.append("merchant_name TEXT NOT NULL, ");
		createTable.append("merchant_description TEXT NULL, ");
		createTable.append("logo_server_path TEXT NULL, ");
		createTable.append("levels TEXT NULL, ");
		createTable.append("player_fees TEXT NULL, ");
		createTable.append("points_of_sale TEXT NULL, ");
		createTable.append("web TEXT NULL, ");
		createTable.append("contact TEXT NULL, ");
		createTable.append("email TEXT NULL, ");
		createTable.append("stamp_image TEXT NULL, ");
		createTable.append("auth_code INTEGER NOT NULL DEFAULT 0, ");
		createTable.append("warned INTEGER NOT NULL DEFAULT 0, ");
		createTable.append("blocked INTEGER NOT NULL DEFAULT 0 ");
		createTable.append(")");

		db.execSQL(createTable.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Any version change discards all cards, and no rows are carried over.
		db.execSQL("DROP TABLE IF EXISTS " + "cards");
		onCreate(db);
	}
}
