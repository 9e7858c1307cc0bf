package defaultpackage;

/**
 * Stand-in for the maker's accessibility auto-fix engine, a host feature not rebuilt here: it never
 * runs, so there is nothing to release and the manual permission path is used.
 */
public class AccessibilityServiceHelper {
    private static final AccessibilityServiceHelper INSTANCE = new AccessibilityServiceHelper();

    public static AccessibilityServiceHelper getInstance() {
        return INSTANCE;
    }

    public void release() {
    }
}
