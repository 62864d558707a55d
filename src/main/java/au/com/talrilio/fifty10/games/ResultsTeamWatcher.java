package au.com.talrilio.fifty10.games;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the results team filter in step with the typed text and re-applies it with the other
 * current filters.
 */
class ResultsTeamWatcher implements TextWatcher {

	final GameResultsFragment owner;

	ResultsTeamWatcher(GameResultsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.selectedTeam = s.toString();
		owner.adapter.filter(owner.selectedDivision, owner.selectedRound, owner.selectedTeam);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
