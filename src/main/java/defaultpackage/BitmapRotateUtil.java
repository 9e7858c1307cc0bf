/*
 * getRotationDegree gives 0, 90, 180 or 270, and rotate applies that value with a Matrix over the
 * whole bitmap, producing a new bitmap.
 */
package defaultpackage;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * The turn that a photo's EXIF data asks for, and turning a bitmap by it.
 */
public class BitmapRotateUtil {
    public static int getRotationDegree(String path) {
        try {
            // A missing tag reads as normal, and mirrored or transverse orientations also fall to
            // 0, so only plain turns are corrected.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotate(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // For 90 or 270 degrees the width and height swap, and filtering smooths the resampled
        // pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
