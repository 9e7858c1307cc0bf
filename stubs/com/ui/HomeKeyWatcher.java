package com.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import defaultpackage.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement for the ad SDK's home-key watcher (not served): while anyone listens, it hears
 * the system's close-dialogs broadcast and tells Listeners of the home key and Callbacks of the
 * recent-apps key.
 */
public class HomeKeyWatcher {
    private static final List<Listener> sHomeListeners = new ArrayList<>();
    private static final List<Callback> sRecentListeners = new ArrayList<>();
    private static BroadcastReceiver sReceiver;

    public interface Listener {
        void onHomePressed();
    }

    public interface Callback {
        void onRecentPressed();
    }

    public static void addListener(Listener listener) {
        sHomeListeners.add(listener);
        watch();
    }

    public static void addListener(Callback callback) {
        sRecentListeners.add(callback);
        watch();
    }

    public static void removeListener(Listener listener) {
        sHomeListeners.remove(listener);
        unwatch();
    }

    public static void removeListener(Callback callback) {
        sRecentListeners.remove(callback);
        unwatch();
    }

    private static void watch() {
        if (sReceiver != null) {
            return;
        }
        sReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason)) {
                    for (Listener listener : new ArrayList<>(sHomeListeners)) {
                        listener.onHomePressed();
                    }
                } else if ("recentapps".equals(reason)) {
                    for (Callback callback : new ArrayList<>(sRecentListeners)) {
                        callback.onRecentPressed();
                    }
                }
            }
        };
        AppContext.get().registerReceiver(sReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    private static void unwatch() {
        if (sReceiver != null && sHomeListeners.isEmpty() && sRecentListeners.isEmpty()) {
            AppContext.get().unregisterReceiver(sReceiver);
            sReceiver = null;
        }
    }
}
