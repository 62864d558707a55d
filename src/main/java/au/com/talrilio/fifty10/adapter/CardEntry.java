/*
 * Wraps one StampCard as an element of CardsAdapter's list.
 */
package au.com.talrilio.fifty10.adapter;

import au.com.talrilio.fifty10.model.StampCard;

public class CardEntry {
    public StampCard card = null;

    public CardEntry(StampCard card) {
        this.card = card;
    }
}
