/*
 * An LruCache capped at maxSize that keeps a reference to the BitmapCache creating it.
 */
package au.com.talrilio.fifty10.util;

import android.support.v4.util.LruCache;

class MemoryLruCache extends LruCache {

    final BitmapCache owner;

    MemoryLruCache(BitmapCache owner, int maxSize) {
        super(maxSize);

        this.owner = owner;
    }
}
