/*
 * Runnable run on the UI thread that opens the password activity's sent confirmation dialog.
 */
package au.com.talrilio.fifty10;

class PasswordSentTask implements Runnable {
    final PasswordResponseHandler parent;

    PasswordSentTask(PasswordResponseHandler passwordResponseHandler) {
        this.parent = passwordResponseHandler;
    }

    @Override
    public void run() {
        this.parent.parent.showPasswordSentDialog();
    }
}
