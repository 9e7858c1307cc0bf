package defaultpackage;

import android.content.Context;

/**
 * Stand-in for the auto-fix engine's record of a finished repair (a host feature): without the
 * engine nothing is ever repaired.
 */
public class RepairStatus {
    private static final RepairStatus INSTANCE = new RepairStatus();

    public static RepairStatus getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isRepaired() {
        return false;
    }
}
