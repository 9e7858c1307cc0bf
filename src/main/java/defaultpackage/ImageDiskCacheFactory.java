/*
 * Configures a Glide disk LRU cache whose directory is resolved from the context's cache dir only
 * when asked for, optionally under a named subfolder, with a size limit given in bytes.
 */
package defaultpackage;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;

/**
 * A {@link DiskLruCacheFactory} whose cache lives in a subdirectory of the app's cache dir,
 * [image_manager_disk_cache] by default.
 */
public final class ImageDiskCacheFactory extends DiskLruCacheFactory {
    /**
     * 262144000 bytes is 250 × 1024 × 1024, stored under the default subfolder name.
     */
    public ImageDiskCacheFactory(Context context) {
        // 250 MB
        this(context, "image_manager_disk_cache", 262144000L);
    }

    public ImageDiskCacheFactory(final Context context, final String diskCacheName, long diskCacheSize) {
        super(new DiskLruCacheFactory.CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                File cacheDir = context.getCacheDir();
                if (cacheDir == null) {
                    return null;
                }
                // With a null name the cache uses the cache dir itself rather than a subfolder.
                if (diskCacheName != null) {
                    return new File(cacheDir, diskCacheName);
                }
                return cacheDir;
            }
        }, diskCacheSize);
    }
}
