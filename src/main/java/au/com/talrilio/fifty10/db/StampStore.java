/*
 * Static access to the stamps table through one StampDatabase, built from
 * MainApplication.appContext when the class is first used; each method passes straight through.
 */
package au.com.talrilio.fifty10.db;

import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.model.Stamp;

import java.util.ArrayList;

public class StampStore {
    private static final StampDatabase database = new StampDatabase(MainApplication.appContext);

    public static int saveStamp(Stamp entity) {
    	return database.saveStamp(entity);
    }

	public static ArrayList listStamps(int cardId) {
		return database.listStamps(cardId);
	}
	
    public static boolean clearStamps() {
       	return database.clearStamps();
    }

	public static int maxStampId() {
		return database.maxStampId();
	}

}
