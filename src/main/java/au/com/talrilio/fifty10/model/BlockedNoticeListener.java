/*
 * Handles the OK button of the blocked-card dialog; its empty body only lets the dialog close.
 */
package au.com.talrilio.fifty10.model;

import android.content.DialogInterface;

final class BlockedNoticeListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
        
   }
}
