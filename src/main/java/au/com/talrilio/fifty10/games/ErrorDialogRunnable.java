/*
 * Runnable that hides the games menu's progress indicator and shows a modal error dialog saying
 * online data could not load. Its Close button dismisses the dialog and navigates back.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.util.CustomDialog;

class ErrorDialogRunnable implements Runnable
{
    final GamesMenuFragment owner;

    ErrorDialogRunnable(GamesMenuFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.hideProgress();

        CustomDialog dialog = new CustomDialog(owner.host);

        dialog.setHeader("Error");
        dialog.setIcon(R.drawable.icon_cross);
        dialog.setContent("Unable to load online data. Please try again when you have internet connection available.");
        // Touches outside the dialog are ignored, so a stray tap cannot close it without the back
        // navigation that Close performs.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setPositive("Close", new ErrorDialogCloseListener(this, dialog));

        dialog.show();
    }
}
