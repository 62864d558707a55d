/*
 * Opens the detail screen for a tapped gift by sending its id to the host. Taps on the header row
 * and on gifts already delivered are ignored.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;
import android.widget.AdapterView;

import au.com.talrilio.fifty10.HostCallback;
import au.com.talrilio.fifty10.model.Gift;

class GiftItemClickListener implements AdapterView.OnItemClickListener {
    final GiftsFragment fragment;

    GiftItemClickListener(GiftsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent,
                            View view, int position,
                            long id) {

        // position 0 is the list header
        if (position == 0)
            return;
        // Adapter positions run one ahead of the gifts list, so position 3 reads gifts index 2.
        Gift g = (Gift) fragment.gifts.get(position - 1);
        // Gifts with deliveredAt set do nothing when tapped.
        if (g.deliveredAt == null) {
            HostCallback host = (HostCallback) fragment.activity;
            host.putValue("MESSAGE_GOTO_GIFT_DETAIL",
                    g.giftId);
        }
    }
}
