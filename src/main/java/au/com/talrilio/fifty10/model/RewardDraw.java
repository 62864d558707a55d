package au.com.talrilio.fifty10.model;

import au.com.talrilio.fifty10.db.RewardWinnerStore;

/**
 * One drawn winner of a reward: a row of the reward_winners table.
 */
public class RewardDraw {

    public int id = 0;
    public int clientId = 0;
    public int rewardId = 0;
    public String firstName = "";
    public String lastName = "";

    public RewardDraw() {
	}

    /**
     * Saves the winner through RewardWinnerStore.saveWinner and returns that call's result.
     */
    public int save() {
      return RewardWinnerStore.saveWinner(this);
    }
}
