/*
 * Two-tier bitmap cache for Volley: an in-memory LruCache measured in kilobytes and capped at an
 * eighth of the heap limit, backed by a 5 MB DiskImageCache of PNGs at quality 100. getBitmap
 * checks memory, then disk, and copies disk hits into memory. putBitmap adds the bitmap to each
 * tier that lacks the key.
 */
package au.com.talrilio.fifty10.sync.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.android.volley.toolbox.ImageLoader.ImageCache;

@SuppressWarnings("rawtypes")
public class TwoLevelImageCache extends LruCache implements ImageCache {
	/**
	 * Example: a 64 MB heap limit gives 65536 KB / 8 = 8192 KB for the memory tier.
	 */
	private static final int maxMemorySize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;

	private DiskImageCache diskCache = null;
	
	public TwoLevelImageCache(Context context) {
	    super(maxMemorySize);
	    diskCache = new DiskImageCache(context, "imgCache", 5 * 1024 * 1024, Bitmap.CompressFormat.PNG, 100);
	}

	@Override
	protected int sizeOf(Object key, Object value) {
		// Returns kilobytes so that entry sizes match the unit of maxMemorySize.
		return ((Bitmap) value).getByteCount() / 1024;
	}
	
	@Override
	public Bitmap getBitmap(String url) {
		Bitmap b = (Bitmap)get(url);
		if(b == null) {
			b = diskCache.readBitmap(url);
			
			if(b != null)
				put(url, b);
		}
		return b;
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		if(get(url) == null) {
			Log.d("cache", "put");
			put(url, bitmap);
		}
		// The disk check decodes any stored file just to test for presence, so a key already on
		// disk is never rewritten.
		if(diskCache.readBitmap(url) == null) {
			Log.d("cache", "put disk");
			diskCache.writeBitmap(url, bitmap);
		}

	}
}
