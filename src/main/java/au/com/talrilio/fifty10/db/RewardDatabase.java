/*
 * Caches reward deals in a SQLite table kept in its own database file and reads them back as Deal
 * objects. saveReward upserts one deal keyed by dealId. listByPoints and getReward build SELECT
 * strings that queryRewards maps row by row, and clearRewards empties the table. A deal's cost is
 * kept in the points column, and its start and end times are stored as text from
 * TimeUtil.formatDateTime.
 */
package au.com.talrilio.fifty10.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import au.com.talrilio.fifty10.model.Deal;
import au.com.talrilio.fifty10.util.Logger;
import au.com.talrilio.fifty10.util.TimeUtil;

import java.util.ArrayList;

class RewardDatabase extends SQLiteOpenHelper {

	/**
	 * Any change to this number triggers onUpgrade, which drops every cached reward.
	 */
	private static final int VERSION = 5;
	private static final String TABLE = "rewards";

//	@formatter:off
	private static final String CREATE = "CREATE TABLE " + TABLE + "(" +
		"id INTEGER PRIMARY KEY NOT NULL, " + 
		"name TEXT NOT NULL, " + 
		"description TEXT NULL, " + 
		"points INTEGER NOT NULL, " + 
		"image_server_path TEXT NULL, " + 
		"type TEXT NULL, " + 
		"dateFrom TEXT NULL, " + 
		"dateTo TEXT NULL, " + 
		"contact TEXT NULL, " + 
		"web TEXT NULL, " + 
		"phone TEXT NULL, " + 
		"email TEXT NULL, " + 
		"businessName TEXT NULL, " + 
		"conditions TEXT NOT NULL, " + 
		"facebook TEXT NULL " +
		")";
//	@formatter:on
	
	public RewardDatabase(Context context) {
		// Using the table name as the file name keeps this table apart from the other stores'
		// tables.
		super(context, TABLE, null, VERSION);
	}
	
	/**
	 * Most columns fill the field of the same name; points fills cost.
	 * Changing one side only makes fields come back swapped.
	 */
	private ArrayList queryRewards(String query) {
    	SQLiteDatabase db = getReadableDatabase();
    	Cursor cursor = null;
    	ArrayList<Deal> list = new ArrayList<Deal>();    	
    	// The cursor is closed in finally, so a failed read partway through does not leave it
    	// open. Every column below is looked up by name, so the query must select them all, as
    	// SELECT * does; an empty result returns an empty list.
    	try {
    		cursor = db.rawQuery(query, null);	        
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                	Deal entity = new Deal();
                    
                    entity.dealId = cursor.getInt(cursor.getColumnIndex("id"));
                    entity.name = cursor.getString(cursor.getColumnIndex("name"));
                    entity.description = cursor.getString(cursor.getColumnIndex("description"));
                    entity.type = cursor.getString(cursor.getColumnIndex("type"));
                    entity.startTime = TimeUtil.parseDateTime(cursor.getString(cursor.getColumnIndex("dateFrom")));	                    
                    entity.endTime = TimeUtil.parseDateTime(cursor.getString(cursor.getColumnIndex("dateTo")));	
                    entity.contact = cursor.getString(cursor.getColumnIndex("contact"));
                    entity.web = cursor.getString(cursor.getColumnIndex("web"));
                    entity.facebook = cursor.getString(cursor.getColumnIndex("facebook"));
                    entity.phone = cursor.getString(cursor.getColumnIndex("phone"));
                    entity.email = cursor.getString(cursor.getColumnIndex("email"));
                    entity.businessName = cursor.getString(cursor.getColumnIndex("businessName"));                    
                    entity.imagePath = cursor.getString(cursor.getColumnIndex("image_server_path"));         
                    entity.conditions = cursor.getString(cursor.getColumnIndex("conditions"));          
                    entity.cost = cursor.getInt(cursor.getColumnIndex("points"));   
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
	 * Upserts one deal keyed by dealId. A dealId of zero or below skips the write and returns -1,
	 * as does any exception, which is logged.
	 */
	public int saveReward(Deal entity) {
        int insertId = -1;

        if(entity.dealId > 0) {
        try {

        	SQLiteDatabase db = this.getWritableDatabase();
		    ContentValues values = new ContentValues();	
				
				values.put("id", entity.dealId);
	
				// name and conditions are NOT NULL with no default, so a null name or conditions aborts
				// the insert and gives -1.
				values.put("name", entity.name);
				values.put("description", entity.description);
				values.put("type", entity.type);
				// Start and end times go in as formatted text, the same form queryRewards parses
				// back with TimeUtil.parseDateTime.
				values.put("dateFrom", TimeUtil.formatDateTime(entity.startTime));
				values.put("dateTo", TimeUtil.formatDateTime(entity.endTime));
				values.put("contact", entity.contact);
				values.put("web", entity.web);
				values.put("facebook", entity.facebook);
				values.put("phone", entity.phone);
				values.put("email", entity.email);
				values.put("businessName", entity.businessName);				
				// cost is written into points, the column that listByPoints sorts on and that
				// queryRewards reads back into cost.
				values.put("points", entity.cost);
				values.put("conditions", entity.conditions);
				values.put("image_server_path", entity.imagePath);

			// With CONFLICT_REPLACE, a deal saved again under the same id replaces its old row;
			// the returned rowid equals that id, narrowed from long to int.
			insertId = (int) db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
			    	
		} catch (Exception e) {
			Logger.logException(e);
		}
        }
        
		return insertId;
	}
	
	/**
	 * Returns deals cheapest first by points. A limitRecords of 10 appends LIMIT 10, and zero or a
	 * negative value returns them all.
	 */
	public ArrayList listByPoints(int limitRecords) {
		String query = " SELECT * FROM " + TABLE + "  WHERE 1" + 
								
    			" ORDER BY points ASC " 
    			+
				((limitRecords > 0) ? " LIMIT " + limitRecords : "")
    			;
		return queryRewards(query);		
	}
	
	public boolean clearRewards() {	
		// Deletes every row and returns true only when something was removed.
		return this.getReadableDatabase().delete(TABLE, " 1 ", null) > 0;
	}
	
	public Deal getReward(int id) {
		String query = " SELECT * FROM " + TABLE + "  WHERE 1" + 
		" AND `id` = '" + id + "'" + 		
    	" LIMIT 1 "
			;
		ArrayList list = this.queryRewards(query);
		// LIMIT 1 leaves the list with zero or one element, so null means no deal with that id is
		// cached.
		Deal dummy = (list.size() == 1) ? (Deal) list.get(0)  : null;
		return dummy;		
	}

	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped and recreated on any version change, so cached rewards must be
        // saved again after an upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);		
	}	

}
