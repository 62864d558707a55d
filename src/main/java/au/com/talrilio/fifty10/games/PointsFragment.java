/*
 * Lists recorded visits with the points each one earned and shows their sum. loadPoints re-reads
 * VisitStore, rebuilds the adapter and recomputes the total. It runs when the activity is created,
 * on each resume and on each BROADCAST_UPDATE_POINTS broadcast through PointsUpdateReceiver.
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
import android.widget.TextView;

import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.adapter.PointsAdapter;
import au.com.talrilio.fifty10.adapter.PointsEntry;
import au.com.talrilio.fifty10.db.VisitStore;
import au.com.talrilio.fifty10.model.Offer;

import java.util.ArrayList;
import java.util.List;

public class PointsFragment extends BaseFragment {

    List points = new ArrayList();

    int total = 0;

    ListView listView;
    PointsAdapter adapter;

    TextView totalText;

    View rootView = null;

    Activity activity = null;


    public void loadPoints() {
        // Reset first so repeated loads do not add onto the last total.
        total = 0;
        points = VisitStore.listVisits(0);
        ArrayList entries = new ArrayList();
        // Each visit adds its points, so visits worth 10, 5 and 20 show "Total points: 35"; no
        // visits show 0.
        for (Offer o : (List<Offer>) points) {
            entries.add(new PointsEntry(o));
            total += o.points;
        }
        adapter = new PointsAdapter(activity, entries);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        totalText.setText("Total points: " + total);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();

        listView = (ListView) rootView.findViewById(R.id.listPoints);

        totalText = (TextView) rootView.findViewById(R.id.textPointsTotal);

        loadPoints();
        // Each later broadcast reloads the list and total.
        addReceiver(updateReceiver, true, "BROADCAST_UPDATE_POINTS", Intent.CATEGORY_DEFAULT);

    }

    /**
     * Built with the fragment, so it exists before onActivityCreated registers it.
     */
    private BroadcastReceiver updateReceiver = new PointsUpdateReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_points, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display this repeats the load from onActivityCreated.
        loadPoints();
    }
}
