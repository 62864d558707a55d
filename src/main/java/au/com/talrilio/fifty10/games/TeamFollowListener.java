/*
 * Follows a whole team: sends this row's team id with the fragment's current event and division
 * and an individual id of 0.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

class TeamFollowListener implements View.OnClickListener {
	
	private FollowListCallback owner;
	private int teamId;
	
	TeamFollowListener(FollowListCallback owner, int teamId) {
		super();
		
		this.owner = owner;
		this.teamId = teamId;
	}
	
	@Override
	public void onClick(View v) {
		owner.owner.followIndividual(owner.owner.eventId, owner.owner.divisionId, teamId, 0);
	}
}
