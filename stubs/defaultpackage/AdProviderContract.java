package defaultpackage;

/**
 * Stand-in for the ad SDK's contract types (an ad service, not rebuilt).
 */
public interface AdProviderContract {
    interface AdInfo {
        int getType();
    }
}
