/*
 * Clickable state segment of the breadcrumb: reloads the state's events and clears every chosen
 * event, division and team before redrawing the breadcrumb.
 */
package au.com.talrilio.fifty10.games;

import android.text.style.ClickableSpan;
import android.view.View;

class ResetBreadcrumbSpan extends ClickableSpan {
	
	private FollowFragment owner;
	
	ResetBreadcrumbSpan(FollowFragment owner) {
		super();
		
		this.owner = owner;
	}

	@Override
	public void onClick(View widget) {
		// loadEvents reads only stateId, so calling it before the clearing below leaves the
		// request unchanged.
		owner.loadEvents();
		
		owner.eventName = "";
		owner.divisionName = "";
		owner.teamName = "";
		
		owner.eventId = 0;
		owner.divisionId = 0;
		owner.teamId = 0;
		
		owner.updateBreadcrumb();
	}
	
}
