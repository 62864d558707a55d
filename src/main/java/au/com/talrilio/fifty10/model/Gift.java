/*
 * Record of a gift tied to a card and level, with a message, kind "gift" by default and
 * deliveredAt left null until set; save passes it to GiftStore and returns that call's result.
 */
package au.com.talrilio.fifty10.model;

import android.text.format.Time;

import au.com.talrilio.fifty10.db.GiftStore;

public class Gift {

    public int giftId = 0;
    public int objectId = 0;
    public int cardId = 0;
    public int levelId = 0;
    public Time createdAt = new Time();
    public Time deliveredAt = null;
    public String message = "";
    public String kind = "gift";
    public String conditions = "";

    public Gift() {
    }

    public int save() {
      return GiftStore.saveGift(this);
    }

}
