package au.com.talrilio.fifty10;

/**
 * Posted to the UI thread after a response containing an email.
 */
class PasswordRefreshTask implements Runnable {
    final PasswordResponseHandler parent;

    PasswordRefreshTask(PasswordResponseHandler passwordResponseHandler) {
        this.parent = passwordResponseHandler;
    }

    @Override
    public void run() {
        this.parent.parent.showPasswordSentDialog();
    }
}
