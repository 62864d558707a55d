/*
 * Follows one individual using the fragment's event, division and team ids as they stand at click
 * time, not when the row was built.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

class IndividualFollowListener implements View.OnClickListener {
	
	private IndividualsLoadCallback owner;
	private int individualId;
	
	IndividualFollowListener(IndividualsLoadCallback owner, int individualId) {
		super();
		
		this.owner = owner;
		this.individualId = individualId;
	}
	
	@Override
	public void onClick(View v) {
		owner.owner.followIndividual(owner.owner.eventId, owner.owner.divisionId, owner.owner.teamId, individualId);
	}
}
