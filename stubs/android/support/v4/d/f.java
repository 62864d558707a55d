// Stand-in for the support library's LruCache under its shrunk name (f) over android.util.LruCache, written for this project.
package android.support.v4.d;

import android.util.LruCache;

public class f<K, V> extends LruCache<K, V> {

    public f(int maxSize) {
        super(maxSize);
    }

    /** get: the cached value, or null. */
    public V a(K key) {
        return get(key);
    }

    /** put: the value previously cached under key, or null. */
    public V a(K key, V value) {
        return put(key, value);
    }
}
