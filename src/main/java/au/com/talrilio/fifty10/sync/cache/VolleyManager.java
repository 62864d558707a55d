/*
 * Lazily creates one Volley RequestQueue and an ImageLoader backed by HashedImageCache, shared
 * through the synchronized getInstance. The first caller's context is kept in the static
 * appContext, and later contexts are ignored.
 */
package au.com.talrilio.fifty10.sync.cache;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class VolleyManager {
	private static VolleyManager instance;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    
    static Context appContext;
     
    private VolleyManager(Context context) {
    	// Has to come first, because getRequestQueue and HashedImageCache both read appContext.
    	appContext = context;
        requestQueue = getRequestQueue();
 
        imageLoader = new ImageLoader(requestQueue, new HashedImageCache(this));
    }
    
    public static synchronized VolleyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyManager(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return requestQueue;
    }
    
    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
