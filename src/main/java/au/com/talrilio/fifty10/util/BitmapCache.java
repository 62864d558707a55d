package au.com.talrilio.fifty10.util;

import android.support.v4.util.LruCache;

/**
 * LRU memory cache.
 */
public class BitmapCache {
    
    private LruCache cache;
    
    public BitmapCache() {
        // Heap limit in kilobytes. One eighth of it becomes the cache's maxSize, e.g. a 64 MB heap
        // gives 65536 / 8 = 8192.
        final int maxMemory = (int)(Runtime.getRuntime().maxMemory() / 1024);
        
        // Use 1/8th of the maximum memory for this memory cache.
        final int cacheSize = maxMemory / 8;
        
        this.cache = new MemoryLruCache(this, cacheSize);
    }
}
