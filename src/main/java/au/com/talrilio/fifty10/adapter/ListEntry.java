/*
 * Pairs a title with two optional click handlers. GamesFollowAdapter shows a follow button only
 * when the follow handler is non-null, and shows its stop label otherwise.
 */
package au.com.talrilio.fifty10.adapter;

import android.view.View.OnClickListener;

/**
 * A list entry.
 *
 */
public class ListEntry {
	String title;
    OnClickListener drillDownListener;
	OnClickListener followListener;

    public ListEntry(String title, OnClickListener drillDownListener, OnClickListener followListener) {
        this.title = title;
        this.drillDownListener = drillDownListener;
        this.followListener = followListener;
    }
}
