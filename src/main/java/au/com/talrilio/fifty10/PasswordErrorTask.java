/*
 * Runnable run on the UI thread that passes the handler's raw response body to the password
 * activity's showSendError.
 */
package au.com.talrilio.fifty10;

class PasswordErrorTask implements Runnable {
    final PasswordResponseHandler parent;

    PasswordErrorTask(PasswordResponseHandler passwordResponseHandler) {
        this.parent = passwordResponseHandler;
    }

    @Override
    public void run() {
        this.parent.parent.showSendError(this.parent.responseBody);
    }
}
