/*
 * Holds a merchant deal and measures it against the user's own activity. save passes the deal to
 * RewardStore and returns that call's result. The value methods count stored visits or sum stored
 * fees between startTime and endTime. type picks which measure applies: "point" uses the visit
 * count and any other type uses the fee total.
 */
package au.com.talrilio.fifty10.model;

import android.text.format.Time;

import au.com.talrilio.fifty10.db.FeeStore;
import au.com.talrilio.fifty10.db.RewardStore;
import au.com.talrilio.fifty10.db.VisitStore;
import au.com.talrilio.fifty10.util.TimeUtil;

public class Deal {
    public int dealId = 0;
    public String name = "";
    public String imagePath = "";
    public int cost = 0;
    public String conditions = "";
    public String phone;
    public String email = "";
    public String web;
    public String contact;
    public String businessName = "";
    public String facebook;
    public String description = "";
    public String type;
    public Time startTime;
    public Time endTime;

    public Deal() {
	}

    public int save() {
      return RewardStore.saveReward(this);
    }

    // True while the end day has not yet passed
    public boolean isActive() {
    	// Moves endTime to 23:59:59 of its own day, changing the object in place, so a deal ending
    	// today stays active for the rest of that day and later reads of endTime see the new time.
    	endTime.hour = 23;
    	endTime.minute = 59;
    	endTime.second = 59;

    	return TimeUtil.toMillis(endTime) > TimeUtil.toMillis(TimeUtil.now());
    }

    public boolean isAffordable() {
        // Throws if type is null; for example, type "point" with cost 5 and 7 counted visits gives
        // true, while any other type compares cost with the summed fees.
        if (type.equals("point")) {
            double pointsValue = this.getPointsValue();
            return (this.cost <= pointsValue) ? true : false;
        } else {
            double cashValue = this.getCashValue();
            return (this.cost <= cashValue) ? true : false;
        }
    }

    public int getPointsValue() {
    	return VisitStore.countVisits(startTime, endTime);
    }

    public int getPointsLeft() {
    	// Goes negative when cost exceeds the visit count, and is zero for any type other than
    	// "point".
    	return (type.equals("point")) ? (this.getPointsValue() - this.cost) : 0;
    }

    public double getCashValue() {
    	return FeeStore.sumFees(startTime, endTime);
    }

    public double getFeeLeft() {
        return (type.equals("fee")) ? (this.getCashValue() - this.cost) : 0;
    }

    public String getImageUrl() {
    	// Gives null for a null path or one of three characters or fewer; otherwise it appends the
    	// path to a fixed host.
    	return (imagePath == null || imagePath.length() <= 3) ? null : "https://api.stampcard.example" + imagePath;
    }
}
