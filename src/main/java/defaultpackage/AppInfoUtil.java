/*
 * Looks up an installed package's label and icon through the PackageManager; getAppName answers
 * exactly as getAppLabel does.
 */
package defaultpackage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * The label and icon of an installed app.
 */
public class AppInfoUtil {
    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed gives an empty label instead of an exception.
            return "";
        }
    }

    public static String getAppName(Context context, String packageName) {
        return getAppLabel(context, packageName);
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // Null here, unlike the empty label, so callers must check before drawing.
            return null;
        }
    }
}
