/*
 * Reapplies the typed event filter to the individual rows on the UI thread, then hides the
 * progress indicator.
 */
package au.com.talrilio.fifty10.games;

class IndividualsRefreshRunnable implements Runnable {
	
	private IndividualsLoadCallback owner;
	
	IndividualsRefreshRunnable(IndividualsLoadCallback owner) {
		super();
		
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.owner.followAdapter.filter(owner.owner.filterText);
		owner.owner.hideProgress();
	}
}
