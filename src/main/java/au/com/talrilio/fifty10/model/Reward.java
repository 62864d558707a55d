package au.com.talrilio.fifty10.model;

import android.text.format.Time;

import au.com.talrilio.fifty10.db.FeeStore;

public class Reward {

    public int amount = 0;
    public int type;
    public String label = "";
    public Time expiry = new Time();
    public double value = 0;

    /**
     * Saves this reward through FeeStore.saveFee and returns that call's result.
     */
    public int getRewardValue() {
    	return FeeStore.saveFee(this); 
    }
}
