/*
 * Keeps one static context: set stores the application context of whatever context is passed, and
 * all three getters return it, or null before set runs.
 */
package defaultpackage;

import android.content.Context;

/**
 * Holds the application context, set by MyApplication at start.
 */
public class AppContext {
    private static Context sContext;

    public static void set(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context get() {
        return sContext;
    }

    public static Context getContext() {
        return sContext;
    }

    public static Context getInstance() {
        return sContext;
    }
}
