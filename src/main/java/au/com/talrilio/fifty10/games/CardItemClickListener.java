package au.com.talrilio.fifty10.games;

import android.view.View;
import android.widget.AdapterView;

import au.com.talrilio.fifty10.HostCallback;
import au.com.talrilio.fifty10.adapter.CardEntry;

/**
 * Opens the detail page of a tapped card.
 */
class CardItemClickListener implements AdapterView.OnItemClickListener {
    final CardsFragment fragment;

    CardItemClickListener(CardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position 0 is the list header, so position 1 is adapterItems[0].
        if (position == 0)
            return;
        CardEntry entry = (CardEntry) fragment.adapterItems.get(position - 1);
        ((HostCallback) fragment.activity).putValue("MESSAGE_GOTO_CARD_DETAIL", entry.card.cardId);
    }
}
