/*
 * Reads the external image table of MediaStore into ThumbnailBean objects, one per row, in a
 * single call to loadImages. The content resolver query does the filtering and the sorting. The
 * method only copies three columns from each row and builds each image's content Uri from its row
 * id.
 */
package defaultpackage;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.evvemex.camera.image.model.ThumbnailBean;

import java.util.ArrayList;

/**
 * The phone's images from MediaStore, newest first; bucket names an album, or "" for all.
 */
public class LocalImageLoader {
    public static ArrayList<ThumbnailBean> loadImages(Context context, String bucket) {
        ArrayList<ThumbnailBean> images = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        // TextUtils.isEmpty is also true for null, so a null bucket loads every album, just as ""
        // does.
        boolean all = TextUtils.isEmpty(bucket);
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                all ? null : MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?", all ? null : new String[]{bucket},
                MediaStore.Images.Media.DATE_ADDED + " desc")) {
            // A null cursor, which query can return, leaves the list empty instead of failing.
            while (cursor != null && cursor.moveToNext()) {
                ThumbnailBean image = new ThumbnailBean();
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                image.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                image.setUri(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id));
                image.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)));
                images.add(image);
            }
        }
        return images;
    }
}
