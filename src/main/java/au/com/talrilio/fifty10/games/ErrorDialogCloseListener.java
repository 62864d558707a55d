/*
 * Close button handler for the offline error dialog: it dismisses the dialog, then calls
 * onBackPressed on the games menu fragment's host to leave the screen.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

import au.com.talrilio.fifty10.util.CustomDialog;

class ErrorDialogCloseListener implements View.OnClickListener
{
    final ErrorDialogRunnable errorTask;
    final CustomDialog dialog;

    ErrorDialogCloseListener(ErrorDialogRunnable errorTask, CustomDialog dialog)
    {
        this.errorTask = errorTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        errorTask.owner.host.onBackPressed();
    }
}
