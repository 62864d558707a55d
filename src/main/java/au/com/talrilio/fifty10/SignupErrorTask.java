/*
 * Runnable run on the UI thread that maps the server's error message to one of four kinds for
 * showError: "auth token" and "sport" become other, duplicate and email pass through unchanged,
 * and anything else becomes details.
 */
package au.com.talrilio.fifty10;

class SignupErrorTask implements Runnable {
    final SignupResponseHandler parent;

    SignupErrorTask(SignupResponseHandler signupResponseHandler) {
        this.parent = signupResponseHandler;
    }

    @Override
    public void run() {
        String error = this.parent.getErrorMessage();
        if (error.equals("auth token") || error.equals("sport")) {
            this.parent.activity.showError("other");
        } else if (error.equals("duplicate")) {
            this.parent.activity.showError("duplicate");
        } else if (error.equals("email")) {
            this.parent.activity.showError("email");
        } else {
            this.parent.activity.showError("details");
        }
    }
}
