/*
 * Puts an ImageLoader-facing cache in front of TwoLevelImageCache and replaces each URL with
 * HashUtil.sha1 of it before any lookup or store, so both tiers are keyed by the hash. If the hash
 * algorithm is unavailable, the error is printed and the call misses or skips the store.
 */
package au.com.talrilio.fifty10.sync.cache;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader.ImageCache;

import java.security.NoSuchAlgorithmException;

import au.com.talrilio.fifty10.util.HashUtil;

class HashedImageCache implements ImageCache {

	private final TwoLevelImageCache memoryCache;
	final VolleyManager holder;
	
	HashedImageCache(VolleyManager holder) {
		this.holder = holder;
		
		// Reads the static VolleyManager.appContext, which VolleyManager's constructor sets before
		// it creates this class.
		memoryCache = new TwoLevelImageCache(VolleyManager.appContext);
	}

	private String hashKey(String url) throws NoSuchAlgorithmException {
		return HashUtil.sha1(url);
	}

	@Override
	public Bitmap getBitmap(String url) {
		Bitmap b = null;
		try {
			b = memoryCache.getBitmap(hashKey(url));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
		return b;
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		try {
			memoryCache.putBitmap(hashKey(url), bitmap);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
	}
}
