/*
 * Gives static access to the winners table through one RewardWinnerDatabase, built from
 * MainApplication.appContext when the class is first touched. It also checks whether the current
 * player won a given reward.
 */
package au.com.talrilio.fifty10.db;

import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.model.PlayerSession;
import au.com.talrilio.fifty10.model.RewardDraw;

import java.util.ArrayList;

public class RewardWinnerStore {
    private static final RewardWinnerDatabase database = new RewardWinnerDatabase(MainApplication.appContext);

    public static int saveWinner(RewardDraw entity) {
    	return database.saveWinner(entity);
    }

	public static ArrayList listWinners(int rewardId) {
		return database.listByReward(rewardId);
	}
	
    public static boolean clearWinners() {
       	return database.clearWinners();
    }

    /**
     * Scans the reward's winners for one whose clientId equals PlayerSession's playerId and stops
     * at the first match. A reward with no stored winners returns false.
     */
    public static boolean isWinner(int rewardId) {
    	ArrayList list = database.listByReward(rewardId);
    	boolean winner = false;
    	for(Object obj : list) {
    		RewardDraw entity = (RewardDraw) obj;
        	if(entity.clientId == PlayerSession.getInstance().playerId) {
        		winner = true;
        		break;
        	}
    	}
    	
    	return winner;
    }

}
