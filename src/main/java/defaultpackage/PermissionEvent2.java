package defaultpackage;

/**
 * The user's answer to "open the permission again?" in the permission list.
 */
public class PermissionEvent2 {
    private final boolean retry;

    public PermissionEvent2(boolean retry) {
        this.retry = retry;
    }

    public boolean isRetry() {
        return retry;
    }
}
