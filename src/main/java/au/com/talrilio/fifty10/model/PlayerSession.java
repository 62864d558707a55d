/*
 * Keeps the player's id, auth token, last message id and profile in one lazily created instance,
 * persisted through DataStore under keys prefixed "player_". The profile is handled by reflection:
 * save writes every declared field of PlayerProfile under "player_" plus the field name, and load
 * reads each one back as a string. A profile field that can't take a String is therefore skipped
 * silently on load. Every instance method works on getInstance() rather than this, and
 * favoriteEventIds is neither saved nor loaded. clear drops the instance so that the next
 * getInstance rebuilds it from storage.
 */
package au.com.talrilio.fifty10.model;

import android.util.Log;

import au.com.talrilio.fifty10.db.DataStore;
import au.com.talrilio.fifty10.util.Logger;

import java.lang.reflect.Field;

public class PlayerSession
{
    private static PlayerSession instance = null;

    public int playerId = 0;
    public String authToken = "";
    public int lastMessageId = 0;
    public int[] favoriteEventIds = new int[0];
    public PlayerProfile profile = new PlayerProfile();
    
    private PlayerSession() {}
    
    public static PlayerSession getInstance() {
       // The instance is assigned before load runs, so the getInstance calls inside load reach it
       // instead of creating another one.
       if(instance == null) {
    	   instance = new PlayerSession();
    	   instance.load();
       }
       
       return instance;
    }
    
    public String getProfileField(String fieldname) {
    	String result = null;
    	
    	try {
    		// getField finds only public fields; an unknown name, or a null field value whose
    		// toString throws, is logged and gives null.
    		Field field = getInstance().profile.getClass().getField(fieldname);
        	result = field.get(getInstance().profile).toString();

    	} catch (Exception fe) {
    		Logger.logException(fe);
    	}
    	
    	return result;
    }
    
    public boolean setProfileField(String fieldname, String value) {
    	boolean success = false;
    	
    	try {
    		// The value is always a String, so a field of any other type throws; the failure is
    		// logged and false is returned.
    		Field field = getInstance().profile.getClass().getField(fieldname);
        	field.set(getInstance().profile, value);
        	
        	success = true;

    	} catch (Exception fe) {
    		Log.d("error", fieldname);
    		Logger.logException(fe);
    	}
    	
    	return success;
    }
    
    public boolean save() {
    	Logger.logWithTag("save", "login");
    	
    	// Ints go in here and objects in the loop below, but load reads every key back with
    	// getString.
    	DataStore.setValue("player_id", getInstance().playerId);
    	DataStore.setValue("player_auth_token", getInstance().authToken);
    	DataStore.setValue("player_lastMessageId", getInstance().lastMessageId);
    	
    	Field[] fields = getInstance().profile.getClass().getDeclaredFields();
    	
    	// A field that can't be read is logged and skipped, and the method still returns true.
    	for (Field field : fields) {
    		try {
            	DataStore.setValue("player_" + field.getName(), field.get(getInstance().profile));
            	
            	Logger.logWithTag("player_" + field.getName() + " - " + field.get(getInstance().profile), "saving properties");
			} catch (Exception e) {
				Logger.logException(e);
			}            	
    	}
    	
    	return true;
    }
    
    public boolean load() {
    	// A stored player_id that is not a number throws NumberFormatException out of load, while
    	// the lastMessageId parse below is guarded and keeps its old value on failure.
    	getInstance().playerId = Integer.parseInt(DataStore.getString("player_id", "0"));
    	getInstance().authToken = DataStore.getString("player_auth_token", "");
    	
    	try {
    		getInstance().lastMessageId = Integer.parseInt(DataStore.getString("player_lastMessageId", "0"));
    	} catch (Exception e) { }

    	Field[] fields = getInstance().profile.getClass().getDeclaredFields();
    	
    	for (Field field : fields) {
    		
    		try {
            	String text = DataStore.getString("player_" + field.getName(), "");
            	
            	// A missing key yields an empty string, so each String profile field ends up as ""
            	// rather than null.
            	field.set(getInstance().profile, text);
            	
            	Logger.logWithTag("player_" + field.getName() + " - " + text, "loading properties");
			} catch (Exception e) {
				
			}            	
    	}
    	
    	return true;
    }
    
    public boolean clear() {
        // Dropping the reference and calling getInstance builds a fresh session reloaded from
        // DataStore, so stored values come back unless DataStore was cleared as well.
        instance = null;
        getInstance();
        
        return true;
    }
    
    public boolean isLoggedIn() {
    	// Reloads from DataStore first, so the answer reflects stored state and overwrites any
    	// unsaved in-memory changes.
    	this.load();
    	
    	return (getInstance().authToken != null && getInstance().authToken.length() > 0);
    }
}
