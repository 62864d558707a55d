package au.com.talrilio.fifty10.model;

import java.io.Serializable;
import java.util.Comparator;

/**
 * One shop (point of sale). getCards stores a card's shops serialized with the card, so this is
 * Serializable; getShops fills the shops list. Text fields start empty, never null.
 */
public class Shop implements Serializable {

	public static final Comparator BY_DISTANCE = new DistanceComparator();
	public static final Comparator NAME_COMPARATOR = new NameComparator();

	public int id = 0;
	public String name = "";
	public String address = "";
	public String activity = "";
	public String activityNote = "";
	public String image = "";
	public String phone = "";
	public String email = "";
	public String facebookUrl = "";
	public String webUrl = "";
	public String hours = "";
	public String notes = "";
	public double latitude = 0;
	public double longitude = 0;
	/**
	 * In km; a negative distance means it is not known.
	 */
	public double distance = -1;
	public int rank = 0;

	public Shop() {
	}

	public String getImageUrl() {
		// A path of three characters or fewer counts as no image.
		return (image == null || image.length() <= 3) ? null : "https://api.stampcard.example" + image;
	}
}
