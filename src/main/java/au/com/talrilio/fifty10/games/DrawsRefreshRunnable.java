/*
 * Runs on the UI thread after a draw loads: toggles the empty-draw notice, refreshes both filter
 * spinners and reapplies the current filters to the draws list before hiding progress.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

class DrawsRefreshRunnable implements Runnable {
	
	private DrawsLoadCallback owner;
	
	DrawsRefreshRunnable(DrawsLoadCallback owner) {
		super();
		
		this.owner = owner;
	}

	@Override
	public void run() {				
		if(owner.entries.size() == 0){
			owner.owner.noGamesView.setVisibility(View.VISIBLE);
		} else {
			owner.owner.noGamesView.setVisibility(View.GONE);
		}
		
		owner.owner.divisionAdapter.notifyDataSetChanged();
		owner.owner.roundAdapter.notifyDataSetChanged();
		owner.owner.drawsAdapter.filter(owner.owner.divisionFilter, owner.owner.roundFilter, owner.owner.teamFilter);
		
		owner.owner.hideProgress();
	}
	
}
