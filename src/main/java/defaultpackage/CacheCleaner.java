/*
 * Measures and empties the app's internal and external cache folders, walking each folder tree
 * recursively. The size is formatted with a dot as the decimal separator, in KB below 1 MiB and in
 * MB from there up.
 */
package defaultpackage;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The size of the app's cache folders, and clearing them.
 */
public class CacheCleaner {
    public static String getCacheSize(Context context) {
        long bytes = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // Example: 524288 bytes gives "512.0KB" and 3145728 bytes gives "3.0MB".
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", bytes / (1024f * 1024f));
    }

    public static void clearCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        // listFiles returns null for a folder it cannot read, and such a folder counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /**
     * Empties the folder and keeps it.
     */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A folder's contents are removed first because File.delete removes only empty
                // folders. On a plain file, listFiles finds no children, so this call does nothing
                // for it.
                delete(child);
                child.delete();
            }
        }
    }
}
