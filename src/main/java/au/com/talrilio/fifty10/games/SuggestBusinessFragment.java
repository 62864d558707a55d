/*
 * Collects a business suggestion form and posts it as suggestBusiness. onActivityCreated binds the
 * fields, registers one validation rule per field and wires the save button and the postcode Done
 * action, and both of these call submit. submit checks the rules in order and sends the authToken
 * plus each field under its rule name. SuggestResponse then handles the reply.
 */
package au.com.talrilio.fifty10.games;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import au.com.talrilio.fifty10.HostCallback;
import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.app.FontsApplication;
import au.com.talrilio.fifty10.app.FiftyTenClient;
import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.model.PlayerSession;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SuggestBusinessFragment extends BaseFragment {

	HostCallback host;
	View rootView = null;

	/**
	 * Holds the ValidationRule list in the order it was added. submit checks the rules in this
	 * order and sends each value under the rule's name.
	 */
	ArrayList validations = new ArrayList();
	Spinner sectorSpinner;
	EditText nameEdit;
	EditText contactNameEdit;
	EditText contactEdit;
	EditText addressEdit;
	EditText suburbEdit;
	EditText postcodeEdit;
	Activity activity;

	public SuggestBusinessFragment() {

	}

	/**
	 * minlen is the shortest accepted text length, so 0 never fails because no length is below 0.
	 */
	private void addValidation(View view, String name, int minlen,
			String message) {
		validations.add(new ValidationRule(view, name, minlen, message));
	}

	public void showMessage(String message, View view) {
		MainApplication.showToast(message);
	}

	@Override
	public boolean isBusy() {
		return false;
	}

	/**
	 * The first rule whose text is shorter than its minimum shows its message and stops. For
	 * example, business name "A" (1 < 2) stops with "Please fill in business name", so nothing is
	 * sent and loading is not shown.
	 */
	public void submit() {
		hideKeyboard();
		List<BasicNameValuePair> prms = new ArrayList<BasicNameValuePair>();
		prms.add(new BasicNameValuePair("authToken", PlayerSession
				.getInstance().authToken));
		for (ValidationRule value : (ArrayList<ValidationRule>) validations) {
			String text = value.getText();
			if (text.length() < value.minLength) {
				showMessage(value.message, value.view);
				return;
			} else {
				prms.add(new BasicNameValuePair(value.name, text));
			}
		}
		// Loading is shown only after every rule passes, and SuggestResponse hides it.
		host.showLoading();
		FiftyTenClient.send(Request.Method.POST, "suggestBusiness", prms,
				new SuggestResponse(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		host = (HostCallback) activity;

		sectorSpinner = (Spinner) rootView
				.findViewById(R.id.spinnerBusinessSector);
		nameEdit = (EditText) rootView.findViewById(R.id.editBusinessName);
		contactEdit = (EditText) rootView.findViewById(R.id.editContact);
		addressEdit = (EditText) rootView.findViewById(R.id.editAddress);
		suburbEdit = (EditText) rootView.findViewById(R.id.editSuburb);
		postcodeEdit = (EditText) rootView.findViewById(R.id.editPostcode);
		contactNameEdit = (EditText) rootView
				.findViewById(R.id.editContactName);
		View saveButton = rootView.findViewById(R.id.btnSave);

		FontsApplication.applyTypeface(saveButton,
				FontsApplication.righteousTypeface);

		// The order of these calls decides which message appears when several fields are short.
		addValidation(sectorSpinner, "businessSector", 0,
				"Please choose business sector");
		addValidation(nameEdit, "businessName", 2,
				"Please fill in business name");
		addValidation(contactNameEdit, "businessContactName", 0,
				"Please fill in business contact name");
		addValidation(contactEdit, "contact", 2, "Please fill in contact");
		addValidation(addressEdit, "address", 0, "Please fill in address");
		addValidation(suburbEdit, "suburb", 2, "Please fill in suburb");
		addValidation(postcodeEdit, "postcode", 0, "Please fill in postcode");

		saveButton.setOnClickListener(new SuggestSubmitClick(this));

		// Pressing Done on the postcode field, the last one, submits just like the save button.
		postcodeEdit.setOnEditorActionListener(new SuggestEditorActionListener(
				this));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.activity_suggest_business,
				container, false);

		return rootView;
	}
}
