package au.com.talrilio.fifty10.games;

/**
 * Runs on the UI thread after a results load. It notifies the adapters, reapplies the selected
 * filters and hides progress.
 */
class ResultsListRefresher implements Runnable {
	final ResultsListLoader loader;

	ResultsListRefresher(ResultsListLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.screen.divisionAdapter.notifyDataSetChanged();
		loader.screen.roundAdapter.notifyDataSetChanged();
		loader.screen.adapter.filter(loader.screen.selectedDivision, loader.screen.selectedRound, loader.screen.selectedTeam);
		loader.screen.hideProgress();
	}
}
