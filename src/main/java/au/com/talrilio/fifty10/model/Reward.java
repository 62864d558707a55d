package au.com.talrilio.fifty10.model;

import android.text.format.Time;

import au.com.talrilio.fifty10.db.FeeStore;

public class Reward {

    public int id = 0;
    public int cardId;
    public String action = "";
    public Time created = new Time();
    public double amount = 0;

    /**
     * Saves this reward through FeeStore.saveFee and returns that call's result.
     */
    public int save() {
    	return FeeStore.saveFee(this); 
    }
}
