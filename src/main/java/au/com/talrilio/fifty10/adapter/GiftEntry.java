/*
 * Wraps one Gift, which may be null, for GiftsAdapter's list.
 */
package au.com.talrilio.fifty10.adapter;

import au.com.talrilio.fifty10.model.Gift;

public class GiftEntry {
    public Gift gift = null;

    public GiftEntry(Gift gift) {
        this.gift = gift;
    }
}
