/*
 * Fills a card row's stamp and gift counts from the StampCard and GiftStore. CardsAdapter.getView
 * calls doInBackground directly rather than through execute, so the work runs on the calling
 * thread and the holder's views are set before the row is returned.
 */
package au.com.talrilio.fifty10.adapter;

import android.os.AsyncTask;

import au.com.talrilio.fifty10.db.GiftStore;
import au.com.talrilio.fifty10.model.Gift;
import au.com.talrilio.fifty10.model.StampCard;

import java.util.ArrayList;
import java.util.Iterator;

class CardStatsTask extends AsyncTask {

    final CardsAdapter outer;
    StampCard card;
    CardViewHolder holder;

    public CardStatsTask(CardsAdapter outer, StampCard card, CardViewHolder holder) {
        super();
        this.outer = outer;
        this.card = card;
        this.holder = holder;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Example: 3 stamps on the current level with stampsPerLevel 10 shows "3/10".
        int stampCount = this.card.getCurrentLevelStamps().size();
        int stampsRequired = this.card.getCurrentLevel().stampsPerLevel;
        holder.stampsView.setText(stampCount + "/" + stampsRequired);

        int collectedGifts = 0;
        int validGifts = 0;
        // Gifts are fetched again on every bind by cardId; an empty list shows "0".
        ArrayList gifts = GiftStore.listGiftsForCard(card.cardId);
        for (Iterator i = gifts.iterator(); i.hasNext(); ) {
            Gift gift = (Gift) i.next();
            // Every gift counts as collected; only those without deliveredAt also count as valid.
            collectedGifts++;
            if (gift.deliveredAt == null) {
                validGifts++;
            }
        }
        if (validGifts > 0) {
            // Example: 5 gifts, 2 without deliveredAt, shows "5 (2)"; if none are valid it shows just
            // "5".
            holder.giftsView.setText("" + collectedGifts + " (" + validGifts + ")");
        } else {
            holder.giftsView.setText("" + collectedGifts);
        }

        return null;
    }
}
