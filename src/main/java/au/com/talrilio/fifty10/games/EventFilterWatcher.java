package au.com.talrilio.fifty10.games;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the follow list text filter in step with the typed text and re-applies it with the other
 * current filters.
 */
class EventFilterWatcher implements TextWatcher {

	final FollowFragment owner;

	EventFilterWatcher(FollowFragment owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.filterText = s.toString();
		owner.followAdapter.filter(owner.filterText);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
