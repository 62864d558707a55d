package au.com.talrilio.fifty10.games;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * One form rule: the view's current text must have at least minLength characters, or message is
 * shown. name is the request parameter key.
 */
class ValidationRule {
	final View view;
	final String name;
	final int minLength;
	final String message;

	ValidationRule(View view, String name, int minLength, String message) {
		this.view = view;
		this.name = name;
		this.minLength = minLength;
		this.message = message;
	}

	/**
	 * A text view gives its text, and a spinner its selected item ("" when nothing is selected).
	 */
	String getText() {
		if (view instanceof AdapterView) {
			Object item = ((AdapterView) view).getSelectedItem();
			return item == null ? "" : item.toString();
		}
		return ((TextView) view).getText().toString();
	}
}
