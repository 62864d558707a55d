package au.com.talrilio.fifty10.app;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * The same client as FiftyTenClient, for the calls under the server's /api/ path.
 */
public class ApiClient {

    public static void send(int method, String endpoint, List<? extends NameValuePair> params, FiftyTenCallback callback) {
        FiftyTenClient.request(method, "/api/" + endpoint, params, callback);
    }
}
