package defaultpackage;

import android.content.Context;

/**
 * Stand-in for the auto-fix engine's accessibility-service state (a host feature): there is no
 * service whose state could change.
 */
public class ServiceStateHelper {
    private static final ServiceStateHelper INSTANCE = new ServiceStateHelper();

    public static ServiceStateHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void refresh() {
    }
}
