package au.com.talrilio.fifty10.model;

import android.text.format.Time;

import au.com.talrilio.fifty10.db.VisitStore;

public class Offer {

    public int offerId = 0;
    public String title = "";
    public Time startDate = new Time();
    public int maxUses = 0;
    public int usedCount = 0;

    public Offer() {
	}

    /**
     * Saves the offer through VisitStore.saveVisit and returns that call's result.
     */
    public int getOfferStatus() {
      return VisitStore.saveVisit(this);
    }

}
