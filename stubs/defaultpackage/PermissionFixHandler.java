package defaultpackage;

import android.app.Activity;

/**
 * Stand-in for the auto-fix engine's fix-handler type (a host feature): the members that the
 * manual fix controller implements.
 */
public interface PermissionFixHandler {
    void onFinished();

    void init(Activity activity);

    void release();

    void requestPermission();

    void setOnAccessibilityClientCallback(AccessibilityClient.FinishCallback callback);
}
