/*
 * Withdrawal form: onActivityCreated binds the amount and bank detail fields, registers four
 * required text fields, caps the amount at FeeStore.totalFees and prefills the form from the
 * player profile. On submit, the amount must parse and lie between 25 and that cap, then each
 * registered field is checked in order, saved to the profile and added to the POST parameters.
 * When every check passes, the host shows loading and the "withdraw" request goes out, with
 * WithdrawResponseTask handling the reply.
 */
package au.com.talrilio.fifty10.games;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import au.com.talrilio.fifty10.HostCallback;
import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.app.FiftyTenClient;
import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.model.PlayerSession;
import au.com.talrilio.fifty10.db.FeeStore;
import au.com.talrilio.fifty10.util.PriceFormatter;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WithdrawFragment extends BaseFragment
{
    Activity activity;
    HostCallback host;
    EditText amountField;
    EditText bankNameField;
    EditText accountNumberField;
    EditText accountNameField;
    EditText bsbField;
    View rootView = null;
    /**
     * Read once from FeeStore.totalFees in onActivityCreated and not refreshed while the form is
     * open.
     */
    double maxAmount = 0;
    /**
     * Raw list of ValidatedField in registration order, which is also the order in which submit
     * checks them and in which the first error is reported.
     */
    ArrayList validatedFields = new ArrayList();

    private void addValidatedField(View view, String key, int min, String error)
    {
        ValidatedField field = new ValidatedField(view, key, min, error);
        validatedFields.add(field);
    }

    public void showError(String error, View field)
    {
        MainApplication.showToast(error);
    }

    /**
     * Fills each registered field from the profile value stored under its key; the profile keys
     * match the request parameter names.
     */
    public void fillFromProfile()
    {
        for (ValidatedField field : (ArrayList<ValidatedField>) validatedFields)
        {
            String value = PlayerSession.getInstance().getProfileField(field.key);
            ((TextView) field.view).setText(value);
        }
    }

    /**
     * If any field fails its check, the fields before it have already been saved to the profile.
     * If maxAmount is below 25, every amount fails one of the two checks: with maxAmount 20, an
     * amount of 22 hits the maximum error and 10 hits the minimum error.
     */
    public void submit()
    {
        hideKeyboard();
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        param.add(new BasicNameValuePair("authToken", PlayerSession.getInstance().authToken));

        double amount = 0;

        try
        {
            // Parsing fails on empty or non-numeric text, and submit stops after showing the
            // error.
            amount = Double.parseDouble(amountField.getText().toString());
        }
        catch (Exception err)
        {
            showError("Amount must be a number", amountField);
            return;
        }

        // With maxAmount 100, "150" fails here, "20" fails the minimum check below and "30"
        // passes.
        if (amount > maxAmount)
        {
            String msg = "Maximum amount to withdraw is " + PriceFormatter.format2(maxAmount);
            showError(msg, amountField);
        }
        else if (amount < 25)
        {
            String msg = "Minimum amount to withdraw is " + PriceFormatter.format2(25);
            showError(msg, amountField);
        }
        else
        {
            // Concatenating a double gives decimal text, so 30 is sent as "30.0".
            param.add(new BasicNameValuePair("amount", "" + amount));

            for (ValidatedField field : (ArrayList<ValidatedField>) validatedFields)
            {
                String value = field.getValue();

                // Each registered field needs at least 2 characters; a one-character value stops
                // submit with that field's message.
                if (value.length() < field.minLength)
                {
                    showError(field.errorMessage, field.view);
                    return;
                }
                else
                {
                    param.add(new BasicNameValuePair(field.key, value));
                    PlayerSession.getInstance().setProfileField(field.key, value);
                }
            }

            // Loading is shown just before sending; WithdrawResponseTask hides it when the reply
            // is handled.
            host.showLoading();
            FiftyTenClient.send(Request.Method.POST, "withdraw", param, new WithdrawResponseTask(this));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        host = (HostCallback) activity;
        amountField = (EditText) rootView.findViewById(R.id.editAmount);
        bankNameField = (EditText) rootView.findViewById(R.id.editBankName);
        accountNumberField = (EditText) rootView.findViewById(R.id.editAccountNumber);
        accountNameField = (EditText) rootView.findViewById(R.id.editAccountName);
        bsbField = (EditText) rootView.findViewById(R.id.editBsb);

        // Registered before fillFromProfile runs, because that method fills only the fields in
        // this list.
        addValidatedField(bankNameField, "bankName", 2, "Please fill in bank name");
        addValidatedField(accountNumberField, "accountNumber", 2, "Please fill in account number");
        addValidatedField(accountNameField, "accountName", 2, "Please fill in account name");
        addValidatedField(bsbField, "bsb", 2, "Please fill in BSB");

        maxAmount = FeeStore.totalFees();

        rootView.findViewById(R.id.btnSave).setOnClickListener(new WithdrawSubmitClick(this));
        fillFromProfile();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle args)
    {
        super.onCreateView(inflater, parent, args);

        rootView = inflater.inflate(R.layout.activity_withdraw, parent, false);
        return rootView;
    }
}
