package au.com.talrilio.fifty10.app;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives one server reply: responseBody and statusCode are set before onSuccess runs. Both hooks
 * run on the client's worker thread and do nothing unless overridden.
 */
public class FiftyTenCallback {

    public String responseBody;
    public int statusCode;

    public FiftyTenCallback() {
    }

    public void onSuccess() {
    }

    public void onFailure() {
    }

    /**
     * The "error" value of a JSON reply, else the trimmed body; never null.
     */
    public String getErrorMessage() {
        if (responseBody == null) {
            return "";
        }
        try {
            return new JSONObject(responseBody).getString("error");
        } catch (JSONException e) {
            return responseBody.trim();
        }
    }
}
