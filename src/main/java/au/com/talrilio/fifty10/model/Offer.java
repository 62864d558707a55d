/*
 * Record of an action worth a number of points on a card; save stores it through
 * VisitStore.saveVisit and returns that call's result.
 */
package au.com.talrilio.fifty10.model;

import android.text.format.Time;

import au.com.talrilio.fifty10.db.VisitStore;

public class Offer {

    public int offerId = 0;
    public String action = "";
    public Time created = new Time();
    public int points = 0;
    public int cardId = 0;

    public Offer() {
	}

    public int save() {
      return VisitStore.saveVisit(this);
    }

}
