package au.com.talrilio.fifty10.games;

import android.text.Editable;
import android.text.TextWatcher;

import au.com.talrilio.fifty10.app.MainApplication;

/**
 * Keeps the shop name search in step with the typed text and re-applies it with the other current
 * filters. The adapter is first built in onResume, so a restored text can fire this before it
 * exists.
 */
class SearchTextWatcher implements TextWatcher {

	final ShopsFragment owner;

	SearchTextWatcher(ShopsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Lowercased, since ShopsAdapter.filter expects the name text in lowercase.
		owner.searchText = s.toString().toLowerCase(MainApplication.locale);
		if (owner.shopsAdapter != null) {
			owner.shopsAdapter.filter(owner.searchText, owner.filterValue);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
