package defaultpackage;

import android.app.Activity;

/**
 * Stand-in for the auto-fix engine's client (a host feature): the engine is not available, so a
 * fix does nothing and its result is 0, nothing fixed.
 */
public class PermissionFixClient {
    public PermissionFixClient(int sceneId, int fixType) {
    }

    public void setCallback(AccessibilityClient.FinishCallback callback) {
    }

    public void init(Activity activity, PermissionController controller) {
    }

    public void start() {
    }

    public void stop() {
    }

    public int getResult() {
        return 0;
    }
}
