/*
 * Converts dp and sp to pixels and reports the screen width using one cached DisplayMetrics. The
 * metrics are read lazily and read again by refresh(). The overloads that take a Context read that
 * context's metrics each time instead.
 */
package defaultpackage;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes and unit conversions from the display metrics, read again by refresh().
 */
public class DisplayUtils {
    private static DisplayMetrics sMetrics;

    private static DisplayMetrics metrics() {
        if (sMetrics == null) {
            refresh();
        }
        return sMetrics;
    }

    public static void init() {
        refresh();
    }

    public static void refresh() {
        // Falls back to the system resources' metrics while no app context is available.
        sMetrics = AppContext.get() != null ? AppContext.get().getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static float getSpSize(Context context, int sp) {
        // Unlike sp2px, this is not rounded.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Zero when the platform has no status_bar_height dimension.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
