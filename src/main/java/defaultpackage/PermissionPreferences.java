/*
 * Wraps one private SharedPreferences file behind a lazily created singleton; a value that was
 * never stored reads as the given default.
 */
package defaultpackage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The special permissions that no API can check, as the user confirmed them.
 */
public class PermissionPreferences {
    private static PermissionPreferences sInstance;
    /**
     * Null until init runs. getInstance runs it, but an instance made with plain new leaves every
     * other method failing.
     */
    private SharedPreferences prefs;

    public static synchronized PermissionPreferences getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PermissionPreferences();
            sInstance.init(context);
        }
        return sInstance;
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("permission_prefs", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes in the background, but getBoolean sees the new value at once.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
