/*
 * Base class for bitmap transformations. transform rejects invalid sizes and turns
 * Integer.MIN_VALUE into the source bitmap's own dimension. It then calls the subclass's
 * transformBitmap with the shared BitmapPool and wraps any new bitmap as a pooled resource.
 */
package defaultpackage;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

public abstract class BitmapTransformation implements Transformation<Bitmap>{
  public abstract Bitmap transformBitmap(@NonNull BitmapPool pool,
                                            @NonNull Bitmap toTransform,
                                            int outWidth,
                                            int outHeight);

  @NonNull
  @Override
  public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource,
                                          int outWidth, int outHeight) {
    if (!DimensionUtils.isValidDimensions(outWidth, outHeight)) {
      throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth
          + " or height: " + outHeight
          + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }
    BitmapPool pool = ImageLoader.get(context).getBitmapPool();
    Bitmap toTransform = resource.get();

    // Integer.MIN_VALUE is treated as the original size. Example: outWidth MIN_VALUE on a bitmap
    // 300 pixels wide gives a targetWidth of 300.
    int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
    int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;

    Bitmap transformed = transformBitmap(pool, toTransform, targetWidth, targetHeight);
    final Resource<Bitmap> result;

    // When the subclass hands back the input bitmap unchanged, the original resource is reused, so
    // no second wrapper is created for the same bitmap.
    if (toTransform.equals(transformed)) {
      result = resource;
    } else {
      result = BitmapResource.obtain(transformed, pool);
    }

    return result;
  }
}
