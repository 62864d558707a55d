/*
 * Keeps drawn reward winners in their own SQLite table and file, each row linking a client id and
 * name to a reward id. saveWinner upserts by winner id. listByReward selects one reward's winners,
 * queryWinners maps them to RewardDraw objects, and clearWinners empties the table.
 */
package au.com.talrilio.fifty10.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import au.com.talrilio.fifty10.model.RewardDraw;
import au.com.talrilio.fifty10.util.Logger;

import java.util.ArrayList;

class RewardWinnerDatabase extends SQLiteOpenHelper {

	/**
	 * Raising this value makes onUpgrade drop every stored winner.
	 */
	private static final int VERSION = 1;
	private static final String TABLE = "reward_winners";

//	@formatter:off
	private static final String CREATE = "CREATE TABLE " + TABLE + "(" +
		"id INTEGER PRIMARY KEY NOT NULL, " + 
		"client_id INTEGER NOT NULL, " + 
		"firstname TEXT NOT NULL, " + 
		"lastname TEXT NOT NULL, " + 
		"reward_id INTEGER NOT NULL " + 		
		")";
//	@formatter:on
	
	public RewardWinnerDatabase(Context context) {
		super(context, TABLE, null, VERSION);
	}
	
	/**
	 * Maps each row of the query result to a RewardDraw by column name and closes the cursor in
	 * finally; no rows gives an empty list.
	 */
	private ArrayList queryWinners(String query) {
    	SQLiteDatabase db = getReadableDatabase();
    	Cursor cursor = null;
    	ArrayList<RewardDraw> list = new ArrayList<RewardDraw>();    	
    	try {
    		cursor = db.rawQuery(query, null);	        
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                	RewardDraw entity = new RewardDraw();
                    
                    entity.id = cursor.getInt(cursor.getColumnIndex("id"));
                    entity.clientId = cursor.getInt(cursor.getColumnIndex("client_id"));
                    entity.rewardId = cursor.getInt(cursor.getColumnIndex("reward_id"));
                    entity.firstName = cursor.getString(cursor.getColumnIndex("firstname"));
                    entity.lastName = cursor.getString(cursor.getColumnIndex("lastname"));

                    list.add(entity);
                    cursor.moveToNext();
                }                    
            }
            
		} finally {
			if(cursor != null) cursor.close();
		}
    	
    	return list;

	}
	

	/**
	 * Upserts one winner; an id of zero or below skips the write and returns -1. firstname and
	 * lastname are NOT NULL with no default, so a null name makes the insert fail, and that also
	 * ends in -1.
	 */
	public int saveWinner(RewardDraw entity) {
        int insertId = -1;
        if(entity.id > 0) {
        try {
        	SQLiteDatabase db = this.getWritableDatabase();
		    ContentValues values = new ContentValues();					
			values.put("id", entity.id);
			values.put("client_id", entity.clientId);
			values.put("firstname", entity.firstName);
			values.put("lastname", entity.lastName);
			values.put("reward_id", entity.rewardId);
			// Replacing on an id conflict means a re-saved draw overwrites its row instead of
			// adding a second one.
			insertId = (int) db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
			    	
		} catch (Exception e) {
			Logger.logException(e);
		}
        }
        
		return insertId;
	}
	
	/**
	 * Returns one reward's winners sorted by last name, then first name, with no row limit; an
	 * unknown reward id gives an empty list.
	 */
	public ArrayList listByReward(int rewardId) {
		String query = " SELECT * FROM " + TABLE + "  WHERE 1" + 

				" AND `reward_id` = " + rewardId + " " +
				
    			" ORDER BY lastname ASC, firstname ASC " 
    			;
		return queryWinners(query);		
	}
	
	public boolean clearWinners() {	
		// Removes all winners and returns true only if at least one row existed.
		return this.getReadableDatabase().delete(TABLE, " 1 ", null) > 0;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version changes discard all winners and recreate the table empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);		
	}	

}
