/*
 * Reads and writes typed values in the private preference file shared_prefs through one shared
 * instance. Every call looks the file up again through the app context. Every write changes memory
 * at once and is saved to disk in the background by apply.
 */
package defaultpackage;

import android.content.SharedPreferences;

/**
 * The app's key-value store, one private SharedPreferences file.
 */
public class SharedPrefs {
    private static final SharedPrefs INSTANCE = new SharedPrefs();

    public static SharedPrefs getInstance() {
        return INSTANCE;
    }

    public static SharedPrefs get() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE. The framework caches preferences per file name, so looking the
        // file up on each call does not reread it.
        return AppContext.get().getSharedPreferences("shared_prefs", 0);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * All the keys go in one edit and one apply, so they are dropped together; keys that are not
     * stored are simply ignored.
     */
    public void remove(String[] keys) {
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
