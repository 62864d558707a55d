/*
 * Handles OK on the stamp authorization dialog: it lets scanning go on in authorization mode, so
 * the next 40-character code confirms the flagged stamp, and then closes the dialog.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

import au.com.talrilio.fifty10.util.CustomDialog;

class StampAuthorizationClickListener implements View.OnClickListener
{
    final ScanFragment fragment;
    final CustomDialog dialog;

    StampAuthorizationClickListener(ScanFragment fragment, CustomDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        fragment.paused = false;
        fragment.mode = "authorization";
        this.dialog.dismiss();
    }
}
