/*
 * Static access point for the gift table: one GiftDbHelper, built from MainApplication.appContext
 * when the class first loads, handles every call. Each method passes its arguments through
 * unchanged and returns the helper's result. appContext must therefore be ready before the first
 * GiftStore call.
 */
package au.com.talrilio.fifty10.db;

import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.model.Gift;

import java.util.ArrayList;

public class GiftStore
{
	private static final GiftDbHelper helper = new GiftDbHelper(MainApplication.appContext);

	public static int countUndelivered()
	{
		return helper.countUndelivered();
	}

	public static int saveGift(Gift gift)
	{
		return helper.saveGift(gift);
	}

	public static Gift findGift(String type, int identifier)
	{
		return helper.findGift(type, identifier);
	}

	public static ArrayList listGifts(int limit)
	{
		return helper.listGifts(limit);
	}

	public static ArrayList listGiftsForCard(int cardId)
	{
		return helper.listGiftsForCard(cardId);
	}

	public static boolean clearGifts()
	{
		return helper.clearGifts();
	}

	public static Gift getGift(int giftId)
	{
		return helper.getGift(giftId);
	}
}
