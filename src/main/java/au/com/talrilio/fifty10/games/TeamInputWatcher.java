package au.com.talrilio.fifty10.games;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the draws team filter in step with the typed text and re-applies it with the other current
 * filters.
 */
class TeamInputWatcher implements TextWatcher {

	final DrawsFragment owner;

	TeamInputWatcher(DrawsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.teamFilter = s.toString();
		owner.drawsAdapter.filter(owner.divisionFilter, owner.roundFilter, owner.teamFilter);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
