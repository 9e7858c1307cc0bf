package defaultpackage;

import android.view.View;

/**
 * Stand-in for the auto-fix engine's permission panel (a host feature): the members that the fix
 * screen calls.
 */
public interface PermissionController {
    void setContainerView(View container);

    void setMode(int mode);

    void setListener(Listener listener);

    void destroy();

    interface Listener {
        void onStartOneKeyFix();

        void onItemClick(PermissionItem item, int position);

        void onCancel(boolean isEnabled);
    }
}
