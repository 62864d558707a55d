/*
 * Exposes the reward table through static methods that pass straight to one RewardDatabase. That
 * instance is created from MainApplication.appContext when the class is first used, so appContext
 * must already be set by then.
 */
package au.com.talrilio.fifty10.db;

import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.model.Deal;

import java.util.ArrayList;

public class RewardStore {
    private static final RewardDatabase database = new RewardDatabase(MainApplication.appContext);

    public static int saveReward(Deal entity) {
    	return database.saveReward(entity);
    }

	public static ArrayList listRewards(int limitRecords) {
		return database.listByPoints(limitRecords);
	}
	
    public static boolean clearRewards() {
       	return database.clearRewards();
    }

    public static Deal getReward(int id) {
    	return database.getReward(id);
    }


}
