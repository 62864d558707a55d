package au.com.talrilio.fifty10.games;

import android.view.View;

/**
 * The same rule as ValidationRule, under the names WithdrawFragment uses: key is the profile and
 * parameter name.
 */
class ValidatedField extends ValidationRule {
	final String key;
	final String errorMessage;

	ValidatedField(View view, String key, int minLength, String errorMessage) {
		super(view, key, minLength, errorMessage);
		this.key = key;
		this.errorMessage = errorMessage;
	}

	String getValue() {
		return getText();
	}
}
