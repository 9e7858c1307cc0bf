/*
 * Thin wrappers over android.util.Log: log and debug forward to d, info forwards to i, and
 * errorRaw writes at error level.
 */
package defaultpackage;

import android.util.Log;

/**
 * Logcat output; every method takes a tag and a message.
 */
public class LogUtil {
    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void errorRaw(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
