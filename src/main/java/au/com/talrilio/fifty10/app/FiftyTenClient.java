/*
 * Runs HTTP requests on daemon worker threads and stores the status and body on the callback.
 * request queues the work. execute builds the URL from baseUrl and the path, writes the form body
 * for POST, reads the reply and fills the callback. request then calls onSuccess if nothing was
 * thrown, and onFailure otherwise. send, ApiClient and MySportsEdgeClient differ only in the path
 * prefix they pass to request.
 */
package au.com.talrilio.fifty10.app;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.http.NameValuePair;

import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.util.Logger;

/**
 * Sends a request to the server in the background and hands the reply to the callback on that
 * background thread. Method 0 is GET (params in the query string), 1 is POST (form body).
 */
public class FiftyTenClient {

    /**
     * A cached pool starts a thread per concurrent request and reuses idle ones; daemon threads do
     * not keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "fifty10-http");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void send(int method, String endpoint, List<? extends NameValuePair> params, FiftyTenCallback callback) {
        request(method, "/fifty10/" + endpoint, params, callback);
    }

    static void request(final int method, final String path, final List<? extends NameValuePair> params, final FiftyTenCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                boolean replied;
                try {
                    execute(method, path, params, callback);
                    replied = true;
                } catch (Exception e) {
                    Logger.logException(e);
                    // On failure the callback's statusCode and responseBody are left as they were,
                    // since execute writes them only after the whole body is read.
                    replied = false;
                }
                try {
                    // An HTTP error status still counts as replied: execute throws only on I/O
                    // problems, so a 404 reaches onSuccess with statusCode 404.
                    if (replied) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure();
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        });
    }

    /**
     * The system property "fifty10.server_url" wins over the server_url setting.
     */
    static String baseUrl() {
        String url = System.getProperty("fifty10.server_url");
        return url != null ? url : MainApplication.appContext.getString(R.string.server_url);
    }

    private static void execute(int method, String path, List<? extends NameValuePair> params, FiftyTenCallback callback) throws IOException {
        String query = encode(params);
        String url = baseUrl() + path;
        // Only GET carries the query in the URL; any method other than 0 or 1 becomes a plain GET
        // with its params dropped.
        if (method == 0 && query.length() > 0) {
            url += "?" + query;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // 15 s to connect and 30 s per read wait; going over either throws, which leads to
            // onFailure.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (method == 1) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.close();
            }
            int status = connection.getResponseCode();
            // The error stream can be null, and then the body below stays the empty string.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            callback.statusCode = status;
            callback.responseBody = body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Form-encodes the pairs in order, repeats kept; a null value is sent empty.
     */
    private static String encode(List<? extends NameValuePair> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            // For [("email","a b@c"), ("note",null)] this builds "email=a+b%40c&note=".
            for (NameValuePair pair : params) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
                if (pair.getValue() != null) {
                    sb.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                }
            }
        }
        return sb.toString();
    }
}
