package defaultpackage;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the auto-fix engine's permission panel (a host feature): the engine is not
 * available, so the panel adds nothing to its container and never starts a fix.
 */
public class PermissionFixView implements PermissionController {
    public PermissionFixView(Context context, int style) {
    }

    @Override
    public void setContainerView(View container) {
    }

    @Override
    public void setMode(int mode) {
    }

    @Override
    public void setListener(Listener listener) {
    }

    @Override
    public void destroy() {
    }
}
