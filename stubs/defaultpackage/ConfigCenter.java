package defaultpackage;

/**
 * Stand-in for the ad SDK's configuration (an ad service, not rebuilt): every ad scene gets the
 * presenter that shows no ad.
 */
public class ConfigCenter {
    private static final ConfigCenter INSTANCE = new ConfigCenter();

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public AdProviderPresenter installPresenter() {
        return new AdProviderPresenter();
    }

    public AdProviderPresenter uninstallPresenter() {
        return new AdProviderPresenter();
    }

    public AdProviderPresenter createPresenter(String scene, String category) {
        return new AdProviderPresenter();
    }

    public AdProviderPresenter newPresenter(String scene) {
        return new AdProviderPresenter();
    }
}
