package defaultpackage;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Lets a call screen show over the lock screen and wake the screen; dismissKeyguard also unlocks
 * a keyguard without a password.
 */
public class WindowHelper {
    public static void setup(Activity activity) {
        setup(activity, true);
    }

    public static void setup(Activity activity, boolean dismissKeyguard) {
        int flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        if (dismissKeyguard) {
            flags |= WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
        }
        activity.getWindow().addFlags(flags);
    }
}
