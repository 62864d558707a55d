/*
 * Sends the stop-following request for one event when the confirmation's positive button is
 * pressed, then closes the dialog.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

import au.com.talrilio.fifty10.app.FiftyTenClient;
import au.com.talrilio.fifty10.model.PlayerSession;
import au.com.talrilio.fifty10.util.CustomDialog;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class StopFollowClickListener implements View.OnClickListener {

	final DashboardFragment fragment;
	final int eventId;
	final CustomDialog dialog;

	StopFollowClickListener(DashboardFragment fragment, int eventId, CustomDialog dialog) {
		this.fragment = fragment;
		this.eventId = eventId;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		// On success, UpdateViewsRunnable hides this progress at the end of the reload that
		// StopFollowCallback starts.
		fragment.showProgress();
        List params = new ArrayList();
        params.add(new BasicNameValuePair("authToken", PlayerSession.getInstance().authToken));
        params.add(new BasicNameValuePair("eventId", eventId + ""));
        // The auth token and event id are sent as GET parameters, and the dialog is dismissed
        // without waiting for the reply.
        FiftyTenClient.send(Request.Method.GET, "stopFollowing", params, new StopFollowCallback(this));
        dialog.dismiss();
	}

}
