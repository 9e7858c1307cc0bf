package defaultpackage;

import android.os.Build;
import android.provider.Settings;

/**
 * The phone maker's system, which decides the special permissions a phone has (auto start, lock
 * screen show, background pop-up), and the overlay permission.
 */
public class OverlayPermissionUtils {
    public static boolean isRom(String name) {
        return name != null && name.trim().equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isRomTypeOne() {
        return isRom("xiaomi");
    }

    public static boolean isRomTypeTwo() {
        return isRom("vivo");
    }

    public static boolean isRomTypeThree() {
        return isRom("oppo");
    }

    public static boolean isRomTypeFour() {
        return isRom("huawei");
    }

    public static boolean isRomTypeFive() {
        return isRom("meizu");
    }

    public static boolean hasOverlayPermission() {
        return Settings.canDrawOverlays(AppContext.get());
    }
}
