package au.com.talrilio.fifty10.model;

import android.text.format.Time;

import au.com.talrilio.fifty10.db.GiftStore;

public class Gift {

    public int giftId = 0;
    public int quantity = 0;
    public int minStamps = 0;
    public int maxStamps = 0;
    public Time createdAt = new Time();
    /**
     * Stays null unless set, unlike createdAt, which starts as a new Time.
     */
    public Time expiresAt = null;
    public String code = "";
    public String kind = "gift";
    public String name = "";

    public Gift() {
    }

    public int getValidity() {
      return GiftStore.saveGift(this);
    }

}
