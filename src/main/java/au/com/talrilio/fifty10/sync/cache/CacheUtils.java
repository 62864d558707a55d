package au.com.talrilio.fifty10.sync.cache;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/*
 A class with helper functions to determine what cache directories to make use of. Looks for external directories
 and will return those if they are available, else it will return internal cache directories
 */
public class CacheUtils {
    public static File getCacheDirectory(Context context) {
        final File appCacheDir;
        // getExternalCacheDir exists from API 8. Older releases get the same
        // /Android/data/<package>/cache/ layout built by hand.
        if (hasExternalCache()) {
            appCacheDir = context.getExternalCacheDir();
        } else {
            String cacheDirPath = "/Android/data/" + context.getPackageName() + "/cache/";
            appCacheDir = new File(Environment.getExternalStorageDirectory().getPath() + cacheDirPath);
        }

        return appCacheDir;
    }

    /**
     * Checks for the availability of external cache directories.
     * */
    public static boolean hasExternalCache() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /**
     * Checks for the availability of removable storage space.
     * */
    public static boolean hasRemovableStorage() {
        // isExternalStorageRemovable exists from API 9. Earlier devices are treated as having
        // removable storage.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
                ? Environment.isExternalStorageRemovable()
                : true;
    } 

}
