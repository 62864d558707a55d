/*
 * Login screen, open without a session. login checks for an email of at least 3 characters and a
 * non-empty password, then shows the loading dialog and asks CardSync.getToken for a token, with
 * the result handled by LoginResponseHandler.
 */
package au.com.talrilio.fifty10;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.sync.CardSync;

public class LoginActivity extends BaseActivity {

    EditText passwordField;
    View lostPasswordView;
    View signupView;
    EditText emailField;
    Activity activity;

    @Override
    public boolean requiresLogin(){
        return false;
    }

    /**
     * Only one toast is shown per attempt: an email under 3 characters is reported before an empty
     * password.
     */
    public void login(View view){
        if(emailField.getText().toString().length() < 3) {
            MainApplication.showToast("Please enter your Email");
        } else if(passwordField.getText().toString().length() < 1) {
            MainApplication.showToast("Please enter your Password");
        } else{
            showLoading();
            CardSync.getToken(emailField.getText().toString(), passwordField.getText().toString(), new LoginResponseHandler(this));
        }
    }
    @Override
    protected void onCreate(Bundle bundle){
        // The listeners attached after the views are found send the user to sign-up, to password
        // recovery, or submit from the keyboard's editor action.
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        activity = this;
        emailField = (EditText)findViewById(R.id.editUsername);
        passwordField = (EditText)findViewById(R.id.editPassword);
        lostPasswordView = findViewById(R.id.txtLostPassword);
        signupView = findViewById(R.id.txtSignup);
        signupView.setOnClickListener(new LoginSignupListener(this));
        lostPasswordView.setOnClickListener(new LoginPasswordListener(this));
        passwordField.setOnEditorActionListener(new LoginEditorListener(this));
    }
}
