/*
 * Gives the app static access to the card table through one shared CardDbHelper, and each method
 * forwards its arguments unchanged. The helper is built when the class loads, so
 * MainApplication.appContext must be set before CardStore is first used.
 */
package au.com.talrilio.fifty10.db;

import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.model.StampCard;

import java.util.ArrayList;

public class CardStore
{
	private static final CardDbHelper helper = new CardDbHelper(MainApplication.appContext);

	public static int saveCard(StampCard card)
	{
		return helper.insertCard(card);
	}

	public static ArrayList listCards(int limit)
	{
		return helper.listCards(limit);
	}

	public static boolean clearCards()
	{
		return helper.clearCards();
	}

	public static StampCard getCard(int cardId)
	{
		return helper.getCard(cardId);
	}
}
