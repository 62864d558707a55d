/*
 * Clickable breadcrumb segment that returns the follow browser to the division list for the chosen
 * event, clearing any chosen division and team.
 */
package au.com.talrilio.fifty10.games;

import android.text.style.ClickableSpan;
import android.view.View;

class DivisionBreadcrumbSpan extends ClickableSpan {
	
	private FollowFragment owner;
	
	DivisionBreadcrumbSpan(FollowFragment owner) {
		super();
		
		this.owner = owner;
	}

	@Override
	public void onClick(View widget) {
		owner.loadDivisions();
		
		owner.divisionName = "";
		owner.teamName = "";
		
		owner.divisionId = 0;
		owner.teamId = 0;
		
		owner.updateBreadcrumb();
	}
	
}
