/*
 * Glide bitmap transformation that center-crops the bitmap to the requested output size through
 * TransformationUtils.centerCrop. Equality, hash code and the disk cache key all derive from one
 * fixed class-name string, so all instances are interchangeable for caching.
 */
package defaultpackage;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * A {@link BitmapTransformation} that crops the bitmap through
 * {@link TransformationUtils#centerCrop}.
 */
public class CenterCropTransformation extends BitmapTransformation {

  /**
   * Bytes written into the disk cache key, encoded with Glide's Key.CHARSET.
   */
  public static final byte[] idBytes =
      "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(Key.CHARSET);

  @Override
  protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
      int outWidth, int outHeight) {
    return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public boolean equals(Object o) {
    // The class holds no state, so any two instances count as equal.
    return o instanceof CenterCropTransformation;
  }

  @Override
  public int hashCode() {
    return "com.bumptech.glide.load.resource.bitmap.CenterCrop".hashCode();
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(idBytes);
  }
}
