package defaultpackage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads an image file, scaled down by powers of two until neither side is over twice the screen
 * width.
 */
public class BitmapDecodeUtil {
    public static Bitmap decodeFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int limit = DisplayUtils.getScreenWidth() * 2;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > limit) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
