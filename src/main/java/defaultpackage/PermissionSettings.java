package defaultpackage;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.telecom.TelecomManager;

/**
 * The system settings screen where each special permission is turned on.
 */
public class PermissionSettings {
    private static final PermissionSettings INSTANCE = new PermissionSettings();
    private static boolean sInSettings;

    public static PermissionSettings getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the user was sent to a settings screen and has not come back yet.
     */
    public static void setInSettings(boolean inSettings) {
        sInSettings = inSettings;
    }

    private static Uri packageUri() {
        return Uri.parse("package:" + AppContext.get().getPackageName());
    }

    /**
     * Null for the permissions that only the phone maker's own settings hold.
     */
    public Intent getSettingIntent(int permissionId) {
        switch (permissionId) {
            case 1:
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri());
            case 2:
                return new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            case 31:
                return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri());
            case 12:
                return new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                        .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, AppContext.get().getPackageName());
            default:
                return null;
        }
    }

    public Intent getDefaultIntent() {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri());
    }
}
