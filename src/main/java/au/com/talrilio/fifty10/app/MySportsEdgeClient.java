package au.com.talrilio.fifty10.app;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Client for the MySportsEdge event calls (draw, ladder, results, stats), under the server's /mse/ path.
 */
public class MySportsEdgeClient {

    public static void send(int method, String endpoint, List<? extends NameValuePair> params, MySportsEdgeCallback callback) {
        FiftyTenClient.request(method, "/mse/" + endpoint, params, callback);
    }
}
