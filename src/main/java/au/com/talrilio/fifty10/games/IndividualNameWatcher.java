package au.com.talrilio.fifty10.games;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the player name filter in step with the typed text and re-applies it with the other
 * current filters.
 */
class IndividualNameWatcher implements TextWatcher {

	final IndividualStatsFragment owner;

	IndividualNameWatcher(IndividualStatsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.selectedName = s.toString();
		owner.adapter.filter(owner.selectedName);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
