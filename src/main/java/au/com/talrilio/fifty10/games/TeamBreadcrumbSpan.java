/*
 * Clickable division segment of the breadcrumb: reloads that division's teams and clears the
 * chosen team.
 */
package au.com.talrilio.fifty10.games;

import android.text.style.ClickableSpan;
import android.view.View;

class TeamBreadcrumbSpan extends ClickableSpan {
	
	private FollowFragment owner;
	
	TeamBreadcrumbSpan(FollowFragment owner) {
		super();
		
		this.owner = owner;
	}

	@Override
	public void onClick(View widget) {
		owner.loadTeams();
		owner.teamName = "";
		owner.teamId = 0;
		owner.updateBreadcrumb();
	}
	
}
