/*
 * Static front for the scans table that passes each call to one ScanDatabase, created from
 * MainApplication.appContext when the class is first used.
 */
package au.com.talrilio.fifty10.db;

import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.model.ScannedCode;

import java.util.ArrayList;

public class ScanStore {
    private static final ScanDatabase database = new ScanDatabase(MainApplication.appContext);

    /**
     * The save also updates the passed ScannedCode's scanId.
     */
    public static int saveScan(ScannedCode entity) {
    	return database.saveScan(entity);
    }

	public static ScannedCode getScan(int id) {
		return database.getScan(id);
	}

    public static ArrayList listUndelivered() {
		return database.listUndelivered();
	}

	public static boolean clearScans() {
       	return database.clearScans();
    }

}
