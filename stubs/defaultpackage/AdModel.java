package defaultpackage;

/**
 * Stand-in for the ad SDK's model types (an ad service, not rebuilt); no ad is ever configured, so
 * no AdInfo is made.
 */
public class AdModel {
    public abstract static class AdInfo implements AdProviderContract.AdInfo {
        public abstract int getAdType();

        public abstract int getCountdown();
    }
}
