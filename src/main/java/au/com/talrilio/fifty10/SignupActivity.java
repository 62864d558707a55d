/*
 * Signs a new user up. onCreate binds the form, starts loading the sport list and wires the submit
 * button and the password field's editor action. send validates the form and posts it to the
 * signup endpoint, and SignupResponseHandler takes the reply. showError and showSignupDoneDialog
 * are the two outcome dialogs, and each button's listener decides what happens next. The sport
 * lists and the birth date helper are shared between onCreate, the options handler and send.
 */
package au.com.talrilio.fifty10;

import android.os.Bundle;
import android.text.format.Time;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import au.com.talrilio.fifty10.app.FiftyTenClient;
import au.com.talrilio.fifty10.app.FontsApplication;
import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.sync.ProfileApi;
import au.com.talrilio.fifty10.sync.Sport;
import au.com.talrilio.fifty10.util.CustomDialog;
import au.com.talrilio.fifty10.util.DateSpinnerHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Creates an account. The sport spinner is filled by SignupOptionsHandler, with the placeholder at
 * position 0, so sportNames[i + 1] is sportList[i]. The reply goes to SignupResponseHandler.
 */
public class SignupActivity extends BaseActivity {

    EditText emailField;
    EditText firstNameField;
    EditText lastNameField;
    EditText passwordField;
    Spinner sportSpinner;
    ArrayAdapter sportAdapter;
    ArrayList sportList = new ArrayList();
    ArrayList sportNames = new ArrayList();
    DateSpinnerHelper birthDate;
    Button submitButton;

    /**
     * Opts out of the BaseActivity login redirect: there is no session before signing up.
     */
    @Override
    public boolean requiresLogin(){
        return false;
    }

    /**
     * Kinds come from SignupErrorTask: "duplicate", "email", "other" and "details". The dialog
     * cannot be cancelled; its Ok button is SignupErrorListener, which sends "duplicate" on to the
     * password screen.
     */
    void showError(String kind){
        CustomDialog dialog = new CustomDialog(this);
        dialog.setHeader("Unable to sign up");
        // Any kind other than the three named here, "details" included, gets the check-all-details
        // message; a null kind throws here.
        if(kind.equals("duplicate")){
            dialog.setContent("An account with this email already exists. Tap Ok to have its password sent to you.");
        }else if(kind.equals("email")){
            dialog.setContent("We were unable to sign you up. Please enter a valid email address.");
        }else if(kind.equals("other")){
            dialog.setContent("We were unable to sign you up. Please try again later.");
        }else {
            dialog.setContent("We were unable to sign you up. Please check all details and try again.");
        }
        dialog.setIcon(R.drawable.icon_cross);
        dialog.setCancelable(false);
        dialog.setPositive("Ok", new SignupErrorListener(this, kind, dialog));
        dialog.show();
    }

    /**
     * Shown once the new session is saved. Continue (SignupDoneListener) opens home.
     */
    final void showSignupDoneDialog(){
        CustomDialog dialog = new CustomDialog(this);
        dialog.setHeader("Welcome");
        dialog.setContent("Your account has been created.");
        dialog.setIcon(R.drawable.icon_check);
        dialog.setCancelable(false);
        dialog.setPositive("Continue", new SignupDoneListener(this));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        setContentView(R.layout.activity_signup);
        emailField = (EditText)findViewById(R.id.editEmail);
        firstNameField = (EditText)findViewById(R.id.editFirstName);
        lastNameField = (EditText)findViewById(R.id.editLastName);
        passwordField = (EditText)findViewById(R.id.editPassword);
        sportSpinner = (Spinner)findViewById(R.id.spinnerSport);
        submitButton = (Button)findViewById(R.id.btnSignup);

        FontsApplication.applyTypeface((TextView) findViewById(R.id.textHeader), FontsApplication.righteousTypeface);
        FontsApplication.applyTypeface(submitButton, FontsApplication.righteousTypeface);

        // The adapter reads sportNames itself, so the spinner stays empty until names are added to
        // that list and the adapter is notified.
        sportAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sportNames);
        sportAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sportSpinner.setAdapter(sportAdapter);

        // The helper owns the year, month and day spinners, and send reads its result through
        // getDate.
        birthDate = new DateSpinnerHelper(this, (Spinner)findViewById(R.id.spinnerYear),
                (Spinner)findViewById(R.id.spinnerMonth), (Spinner)findViewById(R.id.spinnerDay));

        submitButton.setOnClickListener(new SignupSubmitListener(this));
        passwordField.setOnEditorActionListener(new SignupEditorListener(this));

        // SpinnerRefreshTask hides the loading dialog once the sports are in.
        showLoading();
        // While sportList is still empty, send's range check rejects every selection with the
        // sport toast.
        ProfileApi.getSports(new SignupOptionsHandler(this));
    }

    /**
     * Checks the fields in form order, so only the first failing message shows. The birth date is
     * optional and sent only when day, month and year are all chosen.
     */
    void send(){
        hideKeyboard();
        String email = emailField.getText().toString();
        // Shifts past the placeholder: position 0 gives -1, which is rejected below, and position
        // 3 gives sportList[2].
        int sportIndex = sportSpinner.getSelectedItemPosition() - 1;
        // Fewer than 3 characters fails, so "ab" is refused while "a@b" goes on to the server for
        // checking.
        if(email.length() < 3) {
            MainApplication.showToast("Please enter your Email");
        } else if(firstNameField.getText().toString().length() < 1) {
            MainApplication.showToast("Please enter your first name");
        } else if(lastNameField.getText().toString().length() < 1) {
            MainApplication.showToast("Please enter your last name");
        } else if(passwordField.getText().toString().length() < 1) {
            MainApplication.showToast("Please enter your Password");
        } else if(sportIndex < 0 || sportIndex >= sportList.size()) {
            MainApplication.showToast("Please select sport.");
        } else{
            // Loading is shown only after every check passes, so a failed check leaves the form
            // usable with just a toast.
            showLoading();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("email", email));
            params.add(new BasicNameValuePair("firstname", firstNameField.getText().toString()));
            params.add(new BasicNameValuePair("lastname", lastNameField.getText().toString()));
            params.add(new BasicNameValuePair("password", passwordField.getText().toString()));
            params.add(new BasicNameValuePair("sportId", ((Sport) sportList.get(sportIndex)).id));
            Time date = birthDate.getDate();
            if(date != null) {
                params.add(new BasicNameValuePair("birthdate", date.format("%Y-%m-%d")));
            }
            // Method 1 posts the pairs as a form body to the base URL plus "/fifty10/signup", and
            // the handler, which also gets the entered email, runs on the client's worker thread.
            FiftyTenClient.send(1, "signup", params, new SignupResponseHandler(this, email));
        }
    }
}
