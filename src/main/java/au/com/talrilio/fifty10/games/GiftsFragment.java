/*
 * Lists the stored gifts under a header whose two texts switch on whether any gifts exist.
 * refreshGifts re-reads GiftStore and swaps in a new adapter each time. It runs when the activity
 * is created, on every resume, and on each BROADCAST_UPDATE_CARDS broadcast through
 * GiftsUpdateReceiver. GiftItemClickListener reads the gifts field by position, so it must stay in
 * the adapter's order.
 */
package au.com.talrilio.fifty10.games;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.adapter.GiftEntry;
import au.com.talrilio.fifty10.adapter.GiftsAdapter;
import au.com.talrilio.fifty10.db.GiftStore;
import au.com.talrilio.fifty10.model.Gift;

import java.util.ArrayList;
import java.util.List;

public class GiftsFragment extends BaseFragment {

    /**
     * Replaced on each refresh; read by the click listener at position minus one.
     */
    List gifts = new ArrayList();

    ListView listView;
    GiftsAdapter adapter;
    View headerView;
    View beforeGiftsView, afterGiftsView;

    View rootView = null;

    /**
     * Null until onActivityCreated; refreshGifts hands it to the adapter.
     */
    Activity activity = null;

    @Override
    public boolean isBusy() {
        return false;
    }

    public void refreshGifts() {

        gifts = GiftStore.listGifts(0);
        ArrayList entries = new ArrayList();
        // One GiftEntry per gift, in store order, which keeps list positions aligned with gifts.
        for (Gift g : (List<Gift>) gifts) {
            entries.add(new GiftEntry(g));
        }
        adapter = new GiftsAdapter(activity, entries);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // With zero gifts beforeGiftsView shows and afterGiftsView hides; one or more gifts do the
        // reverse.
        if (gifts.size() > 0) {
            beforeGiftsView.setVisibility(View.GONE);
            afterGiftsView.setVisibility(View.VISIBLE);
        } else {
            afterGiftsView.setVisibility(View.GONE);
            beforeGiftsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();

        listView = (ListView) rootView.findViewById(R.id.listGifts);

        // The header is added before refreshGifts sets the adapter, since older Android
        // versions reject addHeaderView after setAdapter. The header takes list position 0.
        headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.activity_gifts_header, null, false);
        listView.addHeaderView(headerView);

        beforeGiftsView = headerView.findViewById(R.id.textGiftsBefore);
        afterGiftsView = headerView.findViewById(R.id.textGiftsAfter);

        refreshGifts();
        // Registered after the first refresh, so each later broadcast rebuilds the list.
        addReceiver(updateReceiver, true, "BROADCAST_UPDATE_CARDS", Intent.CATEGORY_DEFAULT);

        listView.setOnItemClickListener(new GiftItemClickListener(this));

    }

    /**
     * Built with the fragment, so it exists before onActivityCreated registers it.
     */
    private BroadcastReceiver updateReceiver = new GiftsUpdateReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_gifts, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display this follows the refresh in onActivityCreated, so the list is built
        // twice; later resumes pick up changes made while away.
        refreshGifts();
    }
}
