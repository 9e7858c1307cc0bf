package defaultpackage;

/**
 * Stand-in for the client side of the maker's accessibility auto-fix engine, a host feature not
 * rebuilt here: only the callback type that the fix screens hand on.
 */
public class AccessibilityClient {
    public interface FinishCallback {
        void onFinish(int result);
    }
}
