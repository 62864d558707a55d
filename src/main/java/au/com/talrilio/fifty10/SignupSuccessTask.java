package au.com.talrilio.fifty10;

/**
 * Runnable run on the UI thread that opens the signup activity's completion dialog.
 */
class SignupSuccessTask implements Runnable {
    final SignupResponseHandler parent;

    SignupSuccessTask(SignupResponseHandler signupResponseHandler) {
        this.parent = signupResponseHandler;
    }

    @Override
    public void run() {
        this.parent.activity.showSignupDoneDialog();
    }
}
