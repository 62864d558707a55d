/*
 * Password recovery screen, open without a session. send checks that at least one identifier was
 * entered, then posts email, user and rego to ApiClient's "password" call with
 * PasswordResponseHandler. showSendError and showPasswordSentDialog give the result as dialogs
 * that cannot be cancelled.
 */
package au.com.talrilio.fifty10;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import au.com.talrilio.fifty10.app.ApiClient;
import au.com.talrilio.fifty10.app.FontsApplication;
import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.util.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PasswordActivity extends BaseActivity {

    Activity activity;
    EditText emailField;
    EditText usernameField;
    EditText regoField;
    Button submitButton;

    /**
     * "nomatch" and "empty-email" get their own messages; any other kind gets the generic one.
     */
    void showSendError(String errorKind){
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setHeader("Unable to send password");
        if(errorKind.equals("nomatch")){
            dialog.setContent("We were unable to send you your password. Email is not registered.");
        }else if(errorKind.equals("empty-email")){
            dialog.setContent("We were unable to send you your password. You account has no email specified.");
        }else {
            dialog.setContent("We were unable to send you your password. Please check all details and try again.");
        }
        dialog.setIcon(R.drawable.icon_cross);
        dialog.setCancelable(false);
        dialog.setPositive("Ok", new PasswordDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * The Back button goes to PasswordCloseListener, not a plain dismiss.
     */
    final void showPasswordSentDialog(){
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setHeader("Password sent");
        dialog.setContent("Password has been sent to your email address.");
        dialog.setIcon(R.drawable.icon_check);
        dialog.setCancelable(false);
        dialog.setPositive("Back", new PasswordCloseListener(this));
        dialog.show();
    }

    @Override
    public boolean requiresLogin(){
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        setContentView(R.layout.activity_password);
        activity = this;
        emailField = (EditText)findViewById(R.id.editEmail);
        usernameField = (EditText)findViewById(R.id.editUsername);
        regoField = (EditText)findViewById(R.id.editRego);
        submitButton = (Button)findViewById(R.id.btnSignIn);

        FontsApplication.applyTypeface((TextView) activity.findViewById(R.id.textHeader), FontsApplication.righteousTypeface);
        FontsApplication.applyTypeface(submitButton, FontsApplication.righteousTypeface);

        // Prefills the email passed in the "email" extra; any exception while doing so is ignored.
        try {
            String email = getIntent().getStringExtra("email");
            emailField.setText(email);
        } catch (Exception ex) {}

        emailField.setOnEditorActionListener(new PasswordEditorListener(this));
    }

    public void send(View view){
        hideKeyboard();
        // Blocks sending only when all three fields are short: email under 3 characters, username
        // empty and rego empty. An email of "ab" with a rego of "X1" is sent, and all three fields
        // are always posted even when empty.
        if(emailField.getText().toString().length() < 3 && usernameField.getText().toString().length() < 1 && regoField.getText().toString().length() < 1) {
            MainApplication.showToast("Please enter your email for identification.");
        } else{
            showLoading();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("email", emailField.getText().toString()));
            params.add(new BasicNameValuePair("user", usernameField.getText().toString()));
            params.add(new BasicNameValuePair("rego", regoField.getText().toString()));
            ApiClient.send(1, "password", params, new PasswordResponseHandler(this));
        }
    }
}
