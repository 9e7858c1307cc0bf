package defaultpackage;

/**
 * Stand-in for the ad SDK's listener: the app shows no ads, so nothing calls it.
 */
public interface AdListener {
    void onAdReload(String key, int errorCode);

    void onAdLoad(String key, String adType);

    void onAdDislike(String key);
}
