package defaultpackage;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.telecom.TelecomManager;

/**
 * Checks one special permission by its id; 3 means granted. 1 overlay, 2 reading notifications,
 * 31 changing system settings, 12 being the default phone app, and the permissions only some
 * phone makers' systems have: 3 auto start, 32 lock screen show, 100 background pop-up. Those
 * have no API, so on such a system they count as granted once the user confirmed them; elsewhere
 * they always do. The list records the user's answer for auto start only (its question after the
 * settings screen), and that answer stands for lock screen show and background pop-up too.
 */
public class PermissionChecker2 {
    public static final int GRANTED = 3;
    public static final int DENIED = 2;

    public static int getStatus(Context context, int permissionId, int mode) {
        boolean granted;
        switch (permissionId) {
            case 1:
                granted = checkOverlayPermission(context);
                break;
            case 2:
                granted = NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
                break;
            case 31:
                granted = Settings.System.canWrite(context);
                break;
            case 12:
                TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                granted = context.getPackageName().equals(telecom.getDefaultDialerPackage());
                break;
            case 3:
                granted = checkAutoStart();
                break;
            case 32:
                granted = checkLockScreen(context);
                break;
            case 100:
                granted = checkBackgroundPopup();
                break;
            default:
                granted = true;
        }
        return granted ? GRANTED : DENIED;
    }

    public static int getPermissionStatus(Context context, int permissionId, int mode) {
        return getStatus(context, permissionId, mode);
    }

    public static int checkPermission(Context context, int permissionId, int mode) {
        return getStatus(context, permissionId, mode);
    }

    public static int checkOp(Context context, int permissionId, int mode) {
        return getStatus(context, permissionId, mode);
    }

    public static int check(Context context, int permissionId, int mode) {
        return getStatus(context, permissionId, mode);
    }

    public static boolean checkOverlayPermission(Context context) {
        return Settings.canDrawOverlays(context)
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.O && confirmed("cm_permission_float");
    }

    public static boolean checkAutoStart() {
        boolean restricted = OverlayPermissionUtils.isRomTypeOne() || OverlayPermissionUtils.isRomTypeTwo()
                || OverlayPermissionUtils.isRomTypeThree() || OverlayPermissionUtils.isRomTypeFour()
                || OverlayPermissionUtils.isRomTypeFive();
        return !restricted || confirmed("cm_permission_auto_start");
    }

    /**
     * The same systems have it as background pop-up, and the same answer stands for it.
     */
    public static boolean checkLockScreen(Context context) {
        return checkBackgroundPopup();
    }

    public static boolean checkBackgroundPopup() {
        return !(OverlayPermissionUtils.isRomTypeOne() || OverlayPermissionUtils.isRomTypeTwo())
                || confirmed("cm_permission_auto_start");
    }

    private static boolean confirmed(String key) {
        PermissionPreferences preferences = PermissionPreferences.getInstance(AppContext.get());
        preferences.init(AppContext.get());
        return preferences.getBoolean(key, false);
    }
}
