package defaultpackage;

/**
 * Stand-in for the ad SDK's hand-off of install and uninstall events (an ad service, not rebuilt):
 * there is no SDK to tell.
 */
public class PackageEventDispatcher {
    public static void dispatch() {
    }
}
