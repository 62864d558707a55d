/*
 * Stores earned points as Offer rows in a SQLite table and answers totals and recent-history
 * queries over them. Writes go through insert, which upserts by offer id. Reads pass raw SQL
 * strings either to queryPoints, which turns them into Offer lists, or to the two sum methods,
 * which reduce them to one integer. Times are kept as text made by TimeUtil.formatDateTime, so
 * date bounds and ordering compare those strings rather than time values.
 */
package au.com.talrilio.fifty10.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.Time;

import au.com.talrilio.fifty10.model.Offer;
import au.com.talrilio.fifty10.util.Logger;
import au.com.talrilio.fifty10.util.TimeUtil;

import java.util.ArrayList;

/**
 * Earned points rows in their own database file named after the table. Each row maps to an Offer:
 * id to offerId, action to action, points to points, card_id to cardId, created to created.
 */
class PointsDatabase extends SQLiteOpenHelper {

	/**
	 * Raising this value makes onUpgrade drop and rebuild the table, discarding all stored points.
	 */
	private static final int VERSION = 3;
	private static final String TABLE = "points";
	
//	@formatter:off
	private static final String CREATE = "CREATE TABLE " + TABLE + "(" +
		"id INTEGER PRIMARY KEY NOT NULL, " + 
		"action INTEGER NOT NULL, " + 
		"points INTEGER NOT NULL, " + 
		"card_id INTEGER NULL, " + 
		"created TEXT NOT NULL " + 		
		")";
	
//	@formatter:on
	
	private String columns = "id,action,points,card_id,created ";
	
	public PointsDatabase(Context context) {
		// The table name doubles as the database file name, so this table lives in its own file,
		// and VERSION decides when onCreate or onUpgrade runs.
		super(context, TABLE, null, VERSION);
	}
	
	/**
	 * Runs any SELECT whose result carries the id, action, points, card_id and created columns and
	 * maps each row to a new Offer. The cursor is closed in finally even if a read throws, and a
	 * query with no rows gives an empty list.
	 */
	private ArrayList queryPoints(String query) {
    	SQLiteDatabase db = getReadableDatabase();
    	Cursor cursor = null;
    	ArrayList<Offer> list = new ArrayList<Offer>();    	
    	try {
    		cursor = db.rawQuery(query, null);	        
            // moveToFirst returns false on an empty result, so the loop is skipped instead of
            // reading from an invalid position.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                	Offer entity = new Offer();
                    
                    entity.offerId = cursor.getInt(cursor.getColumnIndex("id"));
                    entity.action = cursor.getString(cursor.getColumnIndex("action"));
                    entity.points = cursor.getInt(cursor.getColumnIndex("points"));
                    entity.cardId = cursor.getInt(cursor.getColumnIndex("card_id"));
                    entity.created = TimeUtil.parseDateTime(cursor.getString(cursor.getColumnIndex("created")));
	                    	                    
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
	 * Sums points of rows whose created text lies within the given bounds, each bound inclusive
	 * and optional; a null bound drops that side of the filter. "WHERE 1" lets each optional
	 * clause start with AND, so with both bounds null the query is just SELECT SUM(points) AS
	 * `sum` FROM points WHERE 1, the same total as totalPoints.
	 */
	public int sumPoints(Time startDateTime, Time endDateTime) {
    	SQLiteDatabase db = getReadableDatabase();
    	Cursor cursor = null;
    	int total = 0;
    	String query = "SELECT SUM(points) AS `sum` FROM points WHERE 1 " +  

    			((startDateTime != null) ? " AND `created` >= '" +TimeUtil.formatDateTime(startDateTime) +"'" : "") +
    			((endDateTime != null) ? " AND `created` <= '" +TimeUtil.formatDateTime( endDateTime) +"'" : "") 
    			; 

	        
  		try {

    		cursor = db.rawQuery(query, null);	        
            // An aggregate without GROUP BY yields exactly one row, so the loop reads column 0
            // once; with no matching rows that value is SQL NULL.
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


	/**
	 * Upserts one offer; an offerId of zero or below skips the write and returns -1.
	 */
	public int insert(Offer entity) {
        int insertId = -1;

        if(entity.offerId > 0) {
        try {

        	SQLiteDatabase db = this.getWritableDatabase();
		    ContentValues values = new ContentValues();	
				
				values.put("id", entity.offerId);
	
				values.put("action", entity.action);
				values.put("points", entity.points);
				values.put("card_id", entity.cardId);
				values.put("created", TimeUtil.formatDateTime(entity.created));
				
			// CONFLICT_REPLACE removes any existing row with the same id before inserting, so
			// saving an offer twice keeps one row with the latest values. The result is the rowid,
			// which equals id for an INTEGER PRIMARY KEY, or -1 on failure.
			insertId = (int) db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
			    	
		} catch (Exception e) {
			// Any exception is logged and swallowed, leaving -1 as the result.
			Logger.logException(e);
		}
        }
        
		return insertId;
	}
	
	/**
	 * Lists offers newest first by created text. A limitRecords of 5 appends LIMIT 5, while zero
	 * or a negative value returns every row.
	 */
	public ArrayList listRecent(int limitRecords) {
		String query = " SELECT " + this.columns +  " FROM " + TABLE + " " + 
    			" WHERE 1" + 
                "" +
    			" ORDER BY " + "created" +" DESC " +				
				((limitRecords > 0) ? " LIMIT " + limitRecords : "")
    			;
		return queryPoints(query);		
	}
	
	public boolean clearPoints() {	
		// The always-true condition " 1 " removes every row. The result is true only if at least
		// one row was deleted, so an already empty table gives false.
		return this.getReadableDatabase().delete(TABLE, " 1 ", null) > 0;
	}
	
	/**
	 * Totals points over all rows; the single-row reading works as in sumPoints.
	 */
	public int totalPoints() {
    	SQLiteDatabase db = getReadableDatabase();
    	Cursor cursor = null;
    	int total = 0;
    	String query = "SELECT SUM(points) AS `sum` FROM " + TABLE; 
	        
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
        // Both version numbers are ignored and the table is rebuilt empty, so stored points do not
        // survive a version change.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);		
	}

	

}
