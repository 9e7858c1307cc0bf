/*
 * Wraps the app's share_data preferences file with int getters and setters, a read of the one-key
 * fix count, and a saturating counter of permission-list entries.
 */
package defaultpackage;

import android.content.SharedPreferences;

public class SharedDataPrefs {
	public static SharedPreferences getPrefs() {
		// Mode 0 is Context.MODE_PRIVATE.
		return AppContext.get().getSharedPreferences("share_data", 0);
	}

	public static int getInt2(String key, int defvalue) {
		return getPrefs().getInt(key, defvalue);
	}

	public static void putInt2(String key, int value) {
		// apply writes to disk in the background, while a read right after already sees the new
		// in-memory value.
		getPrefs().edit().putInt(key, value).apply();
	}

	private static final String KEY_ONR_KEY_FIX_COUNT = "key_onr_key_fix_count";

	public static int getOnrFixCount() {
		return getInt2(KEY_ONR_KEY_FIX_COUNT, 0);
	}

	private static final String COUNTER_ENTER_PERMISSION_LIST = "COUNTER_ENTER_PERMISSION_LIST";

	public static void incrementEnterPermissionCounter() {
		int c = getEnterPermissionCounter();
		// Stops at Integer.MAX_VALUE instead of wrapping to a negative count.
		if (c < Integer.MAX_VALUE) {
			c++;
		}
		putInt2(COUNTER_ENTER_PERMISSION_LIST, c);
	}

	public static int getEnterPermissionCounter() {
		return getInt2(COUNTER_ENTER_PERMISSION_LIST, 0);
	}

}
