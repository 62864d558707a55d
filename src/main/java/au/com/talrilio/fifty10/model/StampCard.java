/*
 * A loyalty card with its levels and stamps, loaded and saved through CardStore. Stamps come from
 * StampStore and are cached after assignLevels walks them in order. The walk gives each stamp the
 * number of the level it fills and a cycle that rises each time the levels are used up. getStamps,
 * getAllStamps and getCurrentLevel start that walk lazily, and getStampsForLevel filters the cache
 * by level number and cycle. Three static methods show alert dialogs about blocking, fraud and
 * daily limits.
 */
package au.com.talrilio.fifty10.model;

import android.app.Activity;
import android.app.AlertDialog;

import au.com.talrilio.fifty10.db.CardStore;
import au.com.talrilio.fifty10.db.StampStore;
import au.com.talrilio.fifty10.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public class StampCard {

    public int cardId;
    public int merchantId;
    public boolean flagged;
    public String name;
    public String title;
    public String web;
    public String email;
    public String phone;
    public String stampImage;
    public String imagePath; 
    public int warned;
    public boolean blocked;
	/**
	 * Raw list of Level objects in the order assignLevels walks them; loadCard replaces it with
	 * the stored card's list.
	 */
	public ArrayList levels;
	/**
	 * Stamps from the latest assignLevels run, with levelNumber and cycle set; empty until first
	 * needed.
	 */
	private ArrayList cachedStamps;
	public ArrayList rewards;
	public ArrayList deals;
	
	/**
	 * Level that the next stamp would go into, or a fresh Level numbered 0 until assignLevels or
	 * loadCard sets it.
	 */
	private Level currentLevel;
   
	public StampCard() {
		cardId = 0;
		merchantId = 0;
		name = "";
		title = "";
		web = "";
		email = "";
		phone = "";
		stampImage = "";
		imagePath = "";
		warned = 0;
		blocked = false;
		
		levels = new ArrayList();
		cachedStamps = new ArrayList();
		rewards = new ArrayList();
		deals = new ArrayList();
		currentLevel = new Level();
	}
	
	public static void showBlockedDialog(Activity context) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		// Each dialog is built and shown at once, so it needs a live Activity; its OK button only
		// closes it.
		dialogBuilder.setMessage("One of your cards has been blocked due to exceeding the limit of stamps scanned within a short period.")
			.setPositiveButton("OK", new BlockedNoticeListener());
		
		dialogBuilder.create().show();
	}

	public static void showFraudWarning(Activity context) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setMessage("Please, avoid scanning many stamps in a short period. As a result of fraud protection, your card might be blocked.")
			.setPositiveButton("OK", new FraudWarningListener());
		
		dialogBuilder.create().show();
	}

	public static void showDailyLimitDialog(Activity context) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setMessage("You have reached a limit of stamps per day.")
			.setPositiveButton("OK", new DailyLimitListener());
		
		dialogBuilder.create().show();
	}
	
	private void assignLevels() {
		int cycle = 0;
		// Counts the stamps placed in the current level.
		int stampCount = 0;
		
		// Clearing first keeps repeated calls from adding the same stamps twice.
		cachedStamps.clear();
		
		ArrayList stamps = StampStore.listStamps(cardId);
		
		Iterator levelsI = levels.iterator();
		// With no levels this default Level (number 0, ten stamps) never changes, so every stamp
		// gets level 0 and the cycle rises every ten stamps.
		Level currentLevel = new Level();
		
		if(levelsI.hasNext())
			currentLevel = (Level)levelsI.next();
		
		this.currentLevel = currentLevel;
		
		Iterator stampsI = stamps.iterator();
		
		while (stampsI.hasNext()) {
			Stamp stamp = (Stamp)stampsI.next();
			
			// A level closes only when the next stamp arrives. Example: two levels numbered 1 and
			// 2 with 3 stamps each and 7 stamps give levels 1,1,1,2,2,2 in cycle 0, and the
			// seventh stamp gets level 1 in cycle 1.
			if(stampCount >= currentLevel.stampsPerLevel) {
				if(!levelsI.hasNext()) {
					// past the last level: start a new cycle from the first level
					Logger.logWithTag(currentLevel.number, "level iterator reset");
					levelsI = levels.iterator();
					
					cycle++;
				}
				
				if(levelsI.hasNext()) {
					currentLevel = (Level)levelsI.next();
					
					Logger.logWithTag(currentLevel.number, "level iterator next");
				}
				
				// This changes the shared Level objects in levels, so each one's cycle records the
				// latest cycle reached at that level.
				currentLevel.cycle = cycle;
				this.currentLevel = currentLevel;
				stampCount = 0;
			}
			
			
			stampCount++;
			stamp.levelNumber = currentLevel.number;
			stamp.cycle = cycle;
			
			cachedStamps.add(stamp);
		}
		
		// Repeats the advance after the loop, so when the last stamp fills its level exactly,
		// currentLevel already points at the next level, which has no stamps yet.
		if(stampCount >= currentLevel.stampsPerLevel) {
			if(!levelsI.hasNext()) {
				Logger.logWithTag(currentLevel.number, "level iterator reset");
				levelsI = levels.iterator();
				
				cycle++;
			}
			
			if(levelsI.hasNext()) {
				currentLevel = (Level)levelsI.next();
				
				Logger.logWithTag(currentLevel.number, "level iterator next");
			}
			
			currentLevel.cycle = cycle;
			this.currentLevel = currentLevel;
		}
	}
	
	public int save() {
		return CardStore.saveCard(this);
	}
	
	public ArrayList getStampsForLevel(Level l) {

		ArrayList items = new ArrayList();
		
		ArrayList allStamps = getAllStamps();
		Iterator stampsI = allStamps.iterator();
		
		while (stampsI.hasNext()) {
			Stamp s = (Stamp)stampsI.next();
			
			// Matching on both fields means that, with l.cycle set by assignLevels, only stamps
			// from the latest pass through that level are returned.
			if(s.levelNumber == l.number && s.cycle == l.cycle)
				items.add(s);
		}
		
		return items;
	}
	
	public ArrayList getStamps(boolean reset) {
		// An empty cache is rebuilt on every call, so a card with no stamps queries StampStore
		// each time.
		if(cachedStamps.size() < 1 || reset)
			assignLevels();
		
		return cachedStamps;
	}

	public boolean loadCard(int cardId) {
		StampCard sc = CardStore.getCard(cardId);
		boolean result = false;
		
		// If the card is not found, this card is left untouched. levels and currentLevel are
		// shared with the loaded object, and rewards and deals are not copied.
		if(sc != null) {
			this.cardId = sc.cardId;
			this.title = sc.title;
			this.merchantId = sc.merchantId;
			this.flagged = sc.flagged;
			this.name = sc.name;
			this.web = sc.web;
			this.email = sc.email;
			this.phone = sc.phone;
			this.stampImage = sc.stampImage;
			this.imagePath = sc.imagePath;
			this.levels = sc.levels;
			this.currentLevel = sc.currentLevel;
			this.warned = sc.warned;
			this.blocked = sc.blocked;
			
			result = true;
		}
		
		return result;
	}

	
	public String getImageUrl() {
		return (imagePath == null || imagePath.length() <= 3) ? null : "https://api.stampcard.example" + imagePath;
	}
	public ArrayList getAllStamps() {
		return getStamps(false);
	}
	
	public ArrayList getCurrentLevelStamps() {
		return getStampsForLevel(getCurrentLevel());
	}
	
	public Level getCurrentLevel() {
		// A number below 1 means levels were not assigned yet; while it stays below 1, as with a
		// card that has no levels, assignLevels re-runs on every call.
		if(currentLevel.number < 1) 
			assignLevels();
		
		if(currentLevel.number < 1 && this.levels.size() > 0)
			currentLevel = (Level) this.levels.get(0);
		
		return currentLevel;
		
	}
	
	public Level getNextLevel() {
		Level compare = getCurrentLevel();
		Level next = new Level();
		// The large sentinel lets the loop keep the smallest threshold above the current one; for
		// example, thresholds 10, 20 and 30 with a current threshold of 10 give the level at 20.
		next.threshold = 99999999;
		
		Iterator levelsI = levels.iterator();
		while (levelsI.hasNext()) {
			Level l = (Level)levelsI.next();
			Logger.logWithTag("level level " + next.threshold, "levels");
			
			if(l.threshold > compare.threshold && l.threshold < next.threshold) {
				next = l;
			}
		}
		
		// With no levels, the placeholder itself, with number 0 and threshold 99999999, is
		// returned.
		if(next.number == 0 && this.levels.size() > 0) {// no higher threshold found, so wrap to the first level
			 next = (Level) this.levels.get(0);
		}			
		
		return next;
	}
}
