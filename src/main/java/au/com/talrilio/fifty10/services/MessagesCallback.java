/*
 * Parses the getMessages reply as a JSON array of objects with id, type and body fields, and
 * passes each one in array order to MessagesService.showNotification.
 */
package au.com.talrilio.fifty10.services;

import au.com.talrilio.fifty10.app.FiftyTenCallback;
import au.com.talrilio.fifty10.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

class MessagesCallback extends FiftyTenCallback {

	final MessagesService service;

	MessagesCallback(MessagesService service) {
		this.service = service;
	}

	@Override
	public void onSuccess() {
		try {
			Logger.logWithTag(responseBody, "service_message");
			JSONArray array = new JSONArray(responseBody);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				int id = obj.getInt("id");
				String type = obj.getString("type");
				String body = obj.getString("body");
				service.showNotification(id, type, body);
			}
			// This is reached only after every element parsed. A missing field or a non-array body
			// throws and is logged, and this step is skipped, but notifications already shown for
			// earlier elements stay.
			super.onSuccess();
		} catch (Exception ex) {
			Logger.logException(ex);
		}
	}
}
