package defaultpackage;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;

/**
 * The overlay permission, which the call screen needs over other apps.
 */
public class OverlayPermissionChecker {
    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static boolean hasPermission(Context context) {
        return canDrawOverlays(context);
    }

    public static boolean isGranted(Context context) {
        return canDrawOverlays(context);
    }

    /**
     * Once the overlay is granted, the user is pressed to open the remaining permissions too.
     */
    public static boolean shouldShowStrongDialog(Context context) {
        return canDrawOverlays(context);
    }

    /**
     * Where a permission config on the phone's storage overrides the bundled one.
     */
    public static File getConfigDir() {
        return new File(Environment.getExternalStorageDirectory(), "CallShowConfig");
    }
}
