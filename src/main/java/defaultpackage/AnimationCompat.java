/*
 * Version-dependent helpers. postFrame runs a task on the next animation frame on API 16 and up,
 * and after a fixed delay on older versions. extractByte returns bits 8 to 15 of an int, and both
 * API branches do the same arithmetic.
 */
package defaultpackage;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class AnimationCompat {

  public static void postFrame(View view, Runnable task) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      postOnAnimationInternal(view, task);
    } else {
      // In integer math 1000 / 60 is 16 ms, which is roughly one frame at 60 fps.
      view.postDelayed(task, 1000 / 60);
    }
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  public static void postOnAnimationInternal(View view, Runnable task) {
    view.postOnAnimation(task);
  }

  public static int extractByte(int value) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      return extractByteApi11(value);
    } else {
      return extractByteLegacy(value);
    }
  }

  @TargetApi(Build.VERSION_CODES.ECLAIR)
  public static int extractByteLegacy(int value) {
    // Example: 0x1234 & 0xff00 is 0x1200, and shifting that right by 8 gives 0x12.
    return (value & 0xff00) >> 8;
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static int extractByteApi11(int value) {
    return (value & 0xff00) >> 8;
  }
}
