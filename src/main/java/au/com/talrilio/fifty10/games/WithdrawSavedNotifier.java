/*
 * Runs on the UI thread after a saved withdrawal, showing a confirmation toast and sending the
 * host "MESSAGE_GOBACK_FEES" with a null value.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.app.MainApplication;

class WithdrawSavedNotifier implements Runnable
{
    final WithdrawResponseTask task;

    WithdrawSavedNotifier(WithdrawResponseTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        MainApplication.showToast("Withdraw request has been saved.");
        task.fragment.host.putValue("MESSAGE_GOBACK_FEES", null);
    }
}
