/*
 * Stores stamps, each tied to a card id and a level number, in their own SQLite table and file.
 * saveStamp upserts rows under caller-supplied ids. listStamps returns one card's stamps oldest
 * first through queryStamps, and maxStampId reports the highest id stored.
 */
package au.com.talrilio.fifty10.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import au.com.talrilio.fifty10.model.Stamp;
import au.com.talrilio.fifty10.util.TimeUtil;

import java.util.ArrayList;

/**
 * Stamps per card, stored in their own database file. card_id is read into Stamp.cardId.
 */
class StampDatabase extends SQLiteOpenHelper {

	/**
	 * Raising this value drops all stamps through onUpgrade.
	 */
	private static final int VERSION = 2;
	private static final String TABLE = "stamps";
	
//	@formatter:off
	private static final String CREATE = "CREATE TABLE " + TABLE + "(" +
		"id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " + 
		"card_id INTEGER NOT NULL, " + 
		"level_id INTEGER NOT NULL, " + 
		"stamp_datetime TEXT NOT NULL " + 		
		")";
//	@formatter:on
	
	private String columns = "id,card_id,level_id,stamp_datetime ";
	
	public StampDatabase(Context context) {
		// As with the other tables, the file name is the table name.
		super(context, TABLE, null, VERSION);
	}
	
	/**
	 * Maps each row to a Stamp and closes the cursor in finally. Callers must select the columns
	 * read below, as the columns field does; no rows gives an empty list.
	 */
	private ArrayList queryStamps(String query) {
    	SQLiteDatabase db = getReadableDatabase();
    	Cursor cursor = null;
    	ArrayList<Stamp> list = new ArrayList<Stamp>();    	
    	try {
    		cursor = db.rawQuery(query, null);	        
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                	Stamp stamp = new Stamp();
                    
                    stamp.stampId = cursor.getInt(cursor.getColumnIndex("id"));
                    stamp.cardId = cursor.getInt(cursor.getColumnIndex("card_id"));
                    stamp.levelNumber = cursor.getInt(cursor.getColumnIndex("level_id"));
                    stamp.date = TimeUtil.parseDateTime(cursor.getString(cursor.getColumnIndex("stamp_datetime")));

                    list.add(stamp);
                    cursor.moveToNext();
                }                    
            }
            
		} finally {
			if(cursor != null) cursor.close();
		}
    	
    	return list;

	}
	

	/**
	 * Saves one stamp only when both cardId and stampId are positive; otherwise it returns -1.
	 */
	public int saveStamp(Stamp entity) {
        int insertId = -1;

        if(entity.cardId > 0 && entity.stampId > 0) {
        try {

        	SQLiteDatabase db = this.getWritableDatabase();
		    ContentValues values = new ContentValues();	
				
			// Given the outer check, stampId is positive here, so the caller's id is always
			// stored, and a stamp saved twice under one id keeps a single row through
			// CONFLICT_REPLACE.
			if(entity.stampId > 0) {
				values.put("id", entity.stampId);
			}
	
			values.put("card_id", entity.cardId);
			values.put("level_id", entity.levelNumber);
			values.put("stamp_datetime", TimeUtil.formatDateTime(entity.date));

			
			insertId = (int) db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
			    	
		} catch (Exception e) {
		}
        }
        
		// An exception from the write is swallowed without logging, leaving -1.
		return insertId;
	}
	
	/**
	 * Returns one card's stamps in ascending stamp_datetime text order; a card with none gives an
	 * empty list.
	 */
	public ArrayList listStamps(int cardId) {
		String query = " SELECT " + this.columns +  " FROM " + TABLE + " " + 

				" WHERE 1" +
				" AND card_id = " + cardId +				
                " ORDER BY stamp_datetime ASC ";
		return queryStamps(query);		
	}
	
	public boolean clearStamps() {	
		// Deletes stamps for every card and returns true only if any existed.
		return this.getReadableDatabase().delete(TABLE, " 1 ", null) > 0;
	}
	
	/**
	 * Returns the largest stamp id across all cards, read from the single row that MAX yields. For
	 * example, ids 4, 9 and 7 give 9; on an empty table MAX is SQL NULL.
	 */
	public int maxStampId() {
    	SQLiteDatabase db = getReadableDatabase();
    	Cursor cursor = null;
    	int total = 0;
    	String query = "SELECT MAX(id) AS `maxId` FROM " + TABLE; 
	        
  		try {

    		cursor = db.rawQuery(query, null);	        
            if (cursor.moveToFirst()) {
                do {
                	total = cursor.getInt(0);                    
                } while (cursor.moveToNext());
            }
		} finally {
			if(cursor != null) cursor.close();
		}
    	
    	return total;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        // A version change drops all stamps and recreates the table empty.
        onCreate(db);		
	}	

}
