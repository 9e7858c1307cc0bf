/*
 * Wraps an Android SharedPreferences file opened in private mode and caches each opened file by
 * name in a static map of soft references, so repeated getInstance calls can reuse it while memory
 * allows. Each getInstance call returns a new wrapper around the cached or newly opened
 * preferences. Reads go straight to the SharedPreferences getters, and each put opens its own
 * editor and applies a single value.
 */
package defaultpackage;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class CustomStatsPreferences {
    public SharedPreferences preferences;
    /**
     * Keyed by preferences file name; the garbage collector may clear a soft reference under
     * memory pressure, and getInstance then reopens the file and replaces the entry.
     */
    public static Map<String, SoftReference<SharedPreferences>> instances = new HashMap<>();

    public CustomStatsPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static CustomStatsPreferences getDefaultInstance() {
        return getInstance("custom_statistics");
    }

    public static CustomStatsPreferences getInstance(String key) {
        SharedPreferences instance = null;
        if (instances.containsKey(key)) {
            SoftReference<SharedPreferences> softReference = instances.get(key);
            if (softReference != null) {
                instance = softReference.get();
            }
        }
        // Reached when the name was never cached, is mapped to null, or its reference was cleared.
        if (instance == null) {
            instance = AppContext.get().getSharedPreferences(key, Context.MODE_PRIVATE);
            instances.put(key, new SoftReference<>(instance));
        }
        return new CustomStatsPreferences(instance);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return this.preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return this.preferences.getInt(key, defValue);
    }

    /**
     * Yields -1 when the key is absent, so -1 cannot be told apart from a stored -1.
     */
    public long getLong(String key) {
        return this.readLong(key, -1L);
    }

    public SharedPreferences.Editor edit() {
        return this.preferences.edit();
    }


    public long getLongOrDefault(String key, long defValue) {
        return this.preferences.getLong(key, defValue);
    }

    public long readLong(String key, long defValue) {
        return this.preferences.getLong(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting failure.
        this.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        this.edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value) {
        this.edit().putInt(key, value).apply();
    }
}
