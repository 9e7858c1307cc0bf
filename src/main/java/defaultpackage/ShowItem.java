package defaultpackage;

/**
 * An entry of a theme list. Ads would be entries too; this app shows none.
 */
public class ShowItem {
    public boolean isAd() {
        return false;
    }

    public String getAdCacheKey() {
        return null;
    }
}
