/*
 * Opens a team's individuals when its row is tapped.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

class TeamClickListener implements View.OnClickListener {
	
	private FollowListCallback owner;
	private int teamId;
	private String teamName;
	
	TeamClickListener(FollowListCallback owner, int teamId, String teamName) {
		super();
		
		this.owner = owner;
		this.teamId = teamId;
		this.teamName = teamName;
	}
	
	@Override
	public void onClick(View v) {
		// teamId must be set before loadIndividuals, which sends it in the request.
		owner.owner.teamId = teamId;
		owner.owner.teamName = teamName;
		
		owner.owner.updateBreadcrumb();
		owner.owner.loadIndividuals();
	}
}
