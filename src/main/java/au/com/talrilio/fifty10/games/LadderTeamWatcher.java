package au.com.talrilio.fifty10.games;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the ladder team filter in step with the typed text and re-applies it with the other
 * current filters.
 */
class LadderTeamWatcher implements TextWatcher {

	final LaddersFragment owner;

	LadderTeamWatcher(LaddersFragment owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.selectedTeam = s.toString();
		owner.adapter.filter(owner.selectedDivision, owner.selectedTeam);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
