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
import au.com.talrilio.fifty10.adapter.CardsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page: the player's stamp cards, most stamps first, or the tutorial when there are none. It
 * reloads on resume and on BROADCAST_UPDATE_CARDS.
 */
public class CardsFragment extends BaseFragment {

    List cardItems = new ArrayList();
    /**
     * The list CardsAdapter was built over; CardListTask refills it in place.
     */
    ArrayList adapterItems = new ArrayList();
    CardsAdapter cardsAdapter;

    ListView cardsList;
    View headerView;
    View tutorialView;

    View rootView = null;

    Activity activity = null;

    private BroadcastReceiver updateReceiver = new CardsUpdateReceiver(this);

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    /**
     * The home footer with the scan button shows on this page.
     */
    @Override
    public boolean isBusy() {
        return true;
    }

    /**
     * CardListTask sets views, so it runs here on the UI thread rather than through execute().
     */
    public void refreshCards() {
        new CardListTask(this).doInBackground();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();

        cardsList = (ListView) rootView.findViewById(R.id.listCards);
        tutorialView = rootView.findViewById(R.id.layoutTutorial);

        // The header is added before the adapter is set and takes list position 0.
        headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.activity_cards_header, null, false);
        cardsList.addHeaderView(headerView);

        cardsAdapter = new CardsAdapter(activity, adapterItems);
        cardsList.setAdapter(cardsAdapter);
        cardsList.setOnItemClickListener(new CardItemClickListener(this));

        refreshCards();
        addReceiver(updateReceiver, true, "BROADCAST_UPDATE_CARDS", Intent.CATEGORY_DEFAULT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_cards, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads, since scans and downloads may have changed the cards while the page was away.
        refreshCards();
    }
}
