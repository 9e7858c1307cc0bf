package defaultpackage;

/**
 * Device and ROM checks: the phone maker's system from Build.MANUFACTURER, and no maker-specific call
 * handling (the call screen of the app itself is used).
 */
public class DeviceUtil {
    public static boolean isMiui() {
        return OverlayPermissionUtils.isRom("xiaomi");
    }

    public static boolean isFlyme() {
        return OverlayPermissionUtils.isRom("meizu");
    }

    public static boolean isEmui() {
        return OverlayPermissionUtils.isRom("huawei");
    }

    public static boolean isSpecialRom() {
        return OverlayPermissionUtils.isRom("vivo");
    }

    public static boolean isCallReceiverSupported() {
        return false;
    }
}
