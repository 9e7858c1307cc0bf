package defaultpackage;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * The status bar style of the permission screens.
 */
public class ActivityThemer {
    public static void apply(Activity activity) {
        ImmersionBar.with(activity).statusBarDarkFont(true).init();
    }
}
