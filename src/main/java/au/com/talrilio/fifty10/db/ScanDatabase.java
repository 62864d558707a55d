/*
 * Records scanned QR codes in their own SQLite table, including offline scans that are not yet
 * marked delivered. saveScan inserts or replaces a row and writes the resulting id back into the
 * entity. getScan and listUndelivered build SELECT strings that queryScans maps to ScannedCode
 * objects, and clearScans empties the table. A scan is listed as undelivered while its
 * offline_delivered_datetime column holds SQL NULL.
 */
package au.com.talrilio.fifty10.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import au.com.talrilio.fifty10.model.ScannedCode;
import au.com.talrilio.fifty10.util.Logger;
import au.com.talrilio.fifty10.util.TimeUtil;

import java.util.ArrayList;

class ScanDatabase extends SQLiteOpenHelper {

	/**
	 * Any change here drops all stored scans through onUpgrade, undelivered ones included.
	 */
	private static final int VERSION = 7;
	private static final String TABLE = "scans";
	
//	@formatter:off
	private static final String CREATE = "CREATE TABLE " + TABLE + "(" +
		"id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " + 
		"qr_hash TEXT NOT NULL, " + 
		"qr_code TEXT NOT NULL, " + 
		"auth_code TEXT NULL, " + 
		"card_id INTEGER NOT NULL, " + 
		"scan_datetime TEXT NOT NULL, " + 
		"gps_lon TEXT NULL, " + 
		"gps_lat TEXT NULL, " + 
		"offline_type TEXT NULL, " + 
		"offline_data TEXT NULL, " + 		
		"offline_delivered_datetime TEXT NULL " + 		
		")";
//	@formatter:on
	
	public ScanDatabase(Context context) {
		// The database file is named after the table, as with the other stores.
		super(context, TABLE, null, VERSION);
	}
	
	/**
	 * Maps each row to a ScannedCode by column name and closes the cursor in finally; an empty
	 * result gives an empty list.
	 */
	private ArrayList queryScans(String query) {
    	SQLiteDatabase db = getReadableDatabase();
    	Cursor cursor = null;
    	ArrayList<ScannedCode> list = new ArrayList<ScannedCode>();    	
    	try {
    		cursor = db.rawQuery(query, null);	        
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                	ScannedCode entity = new ScannedCode();
                    
                    entity.scanId = cursor.getInt(cursor.getColumnIndex("id"));
                    entity.qrHash = cursor.getString(cursor.getColumnIndex("qr_hash"));
                    entity.rawCode = cursor.getString(cursor.getColumnIndex("qr_code"));
                    entity.authCode = cursor.getString(cursor.getColumnIndex("auth_code"));
                    entity.scannedCardId = cursor.getInt(cursor.getColumnIndex("card_id"));
                    entity.scannedAt = TimeUtil.parseDateTime(cursor.getString(cursor.getColumnIndex("scan_datetime")));
                    // The coordinates sit in TEXT columns and are turned back into numbers by
                    // getDouble.
                    entity.latitude = cursor.getDouble(cursor.getColumnIndex("gps_lat"));
                    entity.longitude = cursor.getDouble(cursor.getColumnIndex("gps_lon"));                    
                    // offline_type fills scanKind and offline_data fills giftName, matching the
                    // columns saveScan writes those fields to.
                    entity.scanKind = cursor.getString(cursor.getColumnIndex("offline_type"));
                    entity.giftName = cursor.getString(cursor.getColumnIndex("offline_data"));
                    entity.deliveredAt = TimeUtil.parseDateTime(cursor.getString(cursor.getColumnIndex("offline_delivered_datetime")));
                    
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
	 * Inserts or replaces a scan and returns its row id. It returns -1 when qrHash is empty or the
	 * write throws.
	 */
	public int saveScan(ScannedCode entity) {
        int insertId = -1;

        // Only scans with a non-empty qrHash are stored; an empty one returns -1 without opening
        // the database.
        if(entity.qrHash.length() >= 1) {
        
        if(entity.scannedCardId <=0) {
        	// a non-positive card id does not stop the insert
        }
        
        try {

        	SQLiteDatabase db = this.getWritableDatabase();
		    ContentValues values = new ContentValues();	
				
			// A positive scanId is reused as the key, so CONFLICT_REPLACE overwrites that row.
			// Otherwise id is left out and AUTOINCREMENT picks one above the highest ever used:
			// with 12 as the highest so far, a scanId of 0 gets 13.
			if(entity.scanId > 0) {
				values.put("id", entity.scanId);
			}
	
			values.put("qr_hash", entity.qrHash);
			values.put("qr_code", entity.rawCode);
			values.put("card_id", entity.scannedCardId);
			values.put("auth_code", entity.authCode);
			values.put("scan_datetime", TimeUtil.formatDateTime(entity.scannedAt));
			// The doubles go into TEXT columns, whose text affinity stores them as text.
			values.put("gps_lat", entity.latitude);
			values.put("gps_lon", entity.longitude);
			values.put("offline_type", entity.scanKind);
			values.put("offline_data", entity.giftName);
			values.put("offline_delivered_datetime", TimeUtil.formatDateTime(entity.deliveredAt));

			// Writing the new row id back into the entity means a later save of the same object
			// replaces this row instead of adding another. If the insert returns -1, that value
			// ends up in scanId too.
			entity.scanId = (int) db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
			insertId = entity.scanId;
			    	
		} catch (Exception e) {
			// On an exception the error is logged, scanId keeps its earlier value and the method
			// returns -1.
			Logger.logException(e);
		}
        }
        
		return insertId;
	}
	
	public ScannedCode getScan(int id) {
		String query = " SELECT * FROM " + TABLE + "  WHERE 1" + 

				" AND `id` = '" + id + "'" + 
				
    			" LIMIT 1 "
    			;
		ArrayList list = this.queryScans(query);
		// LIMIT 1 leaves zero or one element, so null means no scan has that id.
		ScannedCode dummy = (list.size() == 1) ? (ScannedCode) list.get(0)  : null;
		return dummy;		
	}

	/**
	 * Returns every scan whose delivered time is SQL NULL, in no set order since the query has no
	 * ORDER BY.
	 */
	public ArrayList listUndelivered() {
		String query = " SELECT * FROM " + TABLE + "  WHERE 1" + 

				" AND offline_delivered_datetime IS NULL " 
				
    			;
		return queryScans(query);		

	}
	public boolean clearScans() {	
		// Empties the table and returns true only if rows were removed.
		return this.getReadableDatabase().delete(TABLE, " 1 ", null) > 0;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change drops all scans, delivered or not, and recreates the table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);		
	}	

}
