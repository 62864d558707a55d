/*
 * Stores bitmaps on disk in a DiskLruCache with one value per key, compressing each bitmap on
 * write and decoding it on read. The directory is a named folder under the cache path that
 * getCacheFile chooses. If opening fails, lruCache stays null: readBitmap then returns null and
 * writeBitmap returns without writing, so callers never see the IOException. Keys are passed to
 * DiskLruCache unchanged.
 */
package au.com.talrilio.fifty10.sync.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.jakewharton.disklrucache.DiskLruCache;
import com.jakewharton.disklrucache.DiskLruCache.Editor;
import com.jakewharton.disklrucache.DiskLruCache.Snapshot;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DiskImageCache {
    private DiskLruCache lruCache;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private int quality = 70;
    
    /**
     * Initializes the DiskImageCache given a cache directory and note that the uniqueName should be per application,
     * and maximum size of the disk cache.
     */
    public DiskImageCache(Context context, String uniqueName, int size, Bitmap.CompressFormat compressFormat, int quality) {
        try {
			// Opens with app version 1 and one value per entry, with size as the byte limit;
			// DiskLruCache discards existing entries when the app version changes.
			lruCache = DiskLruCache.open(getCacheFile(context, uniqueName), 1, 1, size);
			// These are set only after a successful open; on failure the PNG and quality-70
			// defaults remain.
			this.compressFormat = compressFormat;
			this.quality = quality;
        } catch (IOException e) {
			e.printStackTrace();
		}
    }

    // Returns a subdirectory of the app cache directory. Uses external storage unless it is unmounted and removable, then internal storage.
    private File getCacheFile(Context context, String uniqueName) {
        // Uses the CacheUtils directory when external storage is mounted or is not removable;
        // unmounted removable storage falls back to context.getCacheDir().
        final String cachePath =
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                        !CacheUtils.hasRemovableStorage()
                    ? CacheUtils.getCacheDirectory(context).getPath()
                    : context.getCacheDir().getPath(); 

        return new File(cachePath + File.separator + uniqueName);
    }
    
    private boolean writeToEditor(Bitmap bitmap, Editor editor) throws IOException {
        OutputStream out = null;
        try {
            // Index 0 is the only value slot because the cache was opened with one value per
            // entry; the stream is closed in finally even if compress throws.
            out = new BufferedOutputStream(editor.newOutputStream(0), 8 * 1024);
            return bitmap.compress(compressFormat, quality, out);
        } finally {
            if (out != null) out.close();
        }
    }
    
    /**
     * Returns a Bitmap by retrieving a stream from the DiskLruCache.
     * @param url unique key for image
     * @return Bitmap
     */
    public Bitmap readBitmap(String url) {
        Bitmap bitmap = null;
        Snapshot snapshot = null;
        
        try { 
            // A null lruCache or a missing key returns null without reading any file.
            snapshot = lruCache == null ? null : lruCache.get(url);

            if (snapshot == null) {
                return bitmap;
            }

            final InputStream in = snapshot.getInputStream(0);

            if (in != null) {
                final BufferedInputStream buffIn = new BufferedInputStream(in, 8 * 1024);
                bitmap = BitmapFactory.decodeStream(buffIn);
            }
        } catch (IOException e){
        	e.printStackTrace();
        } finally {
            if (snapshot != null) {
                // Closing the snapshot releases the entry's input streams on every path, including
                // after a decode error.
                snapshot.close();
            }
        }
        
        // Logs an empty message on a miss.
        Log.d("cache_test_DISK_", bitmap == null ? "" : "image read from disk " + url);
        return bitmap;
    }

    /**
     * Writes an image to the disk cache under the given key.
     */
    public void writeBitmap(String url, Bitmap bitmap) {
        Editor editor = null;
        try {
            // DiskLruCache returns null from edit while another edit of the same key is open, and
            // then nothing is written.
            editor = lruCache == null ? null : lruCache.edit(url);
            if (editor == null) return;
	
            // A failed compress aborts the edit, so no partial entry stays under the key.
            if (writeToEditor(bitmap, editor)) {
                lruCache.flush();
                editor.commit();
                Log.d("cache_test_DISK_", "image put on disk cache " + url);      
            } else {
                editor.abort();
                Log.d("cache_test_DISK_", "ERROR on: image put on disk cache " + url);
            }
        } catch (IOException e) {
            Log.d("cache_test_DISK_", "ERROR on: image put on disk cache " + url);
            try {
                if (editor != null) {
                    // Aborting after an IOException drops the half-written entry; an error during
                    // the abort itself is ignored.
                    editor.abort();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
