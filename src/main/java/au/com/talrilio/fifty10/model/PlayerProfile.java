package au.com.talrilio.fifty10.model;

/**
 * The player's profile. PlayerSession saves and loads every declared field as the String stored
 * under "player_" + field name, so only public String fields belong here.
 */
public class PlayerProfile {
	public String firstName = "";
	public String lastName = "";
	public String email = "";
	public String sportId = "";
	public String bankName = "";
	public String accountNumber = "";
	public String accountName = "";
	public String bsb = "";
}
