package com.ui;

/**
 * The home-key watcher under the other names that the uninstall popup uses.
 */
public class HomeKeyManager {
    public interface HomeKeyListener extends HomeKeyWatcher.Listener {
    }

    public interface RecentKeyListener extends HomeKeyWatcher.Callback {
    }

    public static void addHomeKeyListener(HomeKeyListener listener) {
        HomeKeyWatcher.addListener(listener);
    }

    public static void removeHomeKeyListener(HomeKeyListener listener) {
        HomeKeyWatcher.removeListener(listener);
    }

    public static void addRecentKeyListener(RecentKeyListener listener) {
        HomeKeyWatcher.addListener(listener);
    }

    public static void removeRecentKeyListener(RecentKeyListener listener) {
        HomeKeyWatcher.removeListener(listener);
    }
}
