package defaultpackage;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The names of the apps on the phone, kept so that an app's name is still known once it is gone.
 */
public class AppNameResolver {
    private static final String PREFIX = "app_name_";

    public static void refresh() {
        PackageManager pm = AppContext.get().getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                SharedPrefs.getInstance().putString(PREFIX + info.packageName, info.applicationInfo.loadLabel(pm).toString());
            }
        }
    }

    public static String getAppName(String packageName) {
        return SharedPrefs.getInstance().getString(PREFIX + packageName);
    }
}
