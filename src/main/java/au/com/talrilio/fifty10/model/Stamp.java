/*
 * A stamp on a card with its date, plus the level number and cycle that StampCard.assignLevels
 * fills in; save passes it to StampStore and returns that call's result.
 */
package au.com.talrilio.fifty10.model;

import android.text.format.Time;

import au.com.talrilio.fifty10.db.StampStore;

public class Stamp {

	public int stampId = 0;
	public int cardId = 0;
	public int levelNumber = 0;
	public Time date = new Time();
	public int cycle = 0;

	public Stamp() {
	}

	public int save() {
	    return StampStore.saveStamp(this);
	}
}
