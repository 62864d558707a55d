package au.com.talrilio.fifty10.adapter;

import android.view.View.OnClickListener;

/**
 * One followed item on the games dashboard. A null name hides its line; clickListener serves the
 * row and stopListener the stop button, and either may be null.
 */
public class DashboardItem {
    String eventName;
    String divisionName;
    String teamName;
    String playerName;
    OnClickListener clickListener;
    OnClickListener stopListener;

    public DashboardItem(String eventName, String divisionName, String teamName, String playerName,
                         OnClickListener clickListener, OnClickListener stopListener) {
        this.eventName = eventName;
        this.divisionName = divisionName;
        this.teamName = teamName;
        this.playerName = playerName;
        this.clickListener = clickListener;
        this.stopListener = stopListener;
    }
}
