/*
 * Broadcast receiver that logs the action of every intent it receives through PermissionLogger.
 */
package com.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import defaultpackage.PermissionLogger;

public class AccessibilityHomeKeyReceiver extends BroadcastReceiver {

    public static final String TAG = "HomeKeyReceiver";
    /**
     * REASON_KEY is the extra's name; the four constants after it are values to compare it
     * against.
     */
    public static final String REASON_KEY = "reason";
    public static final String RECENT_APPS_REASON = "recentapps";
    public static final String HOME_KEY_REASON = "homekey";
    public static final String LOCK_REASON = "lock";
    public static final String ASSIST_REASON = "assist";

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction() may be null, and the string concatenation then logs "null".
        PermissionLogger.info("AccessibilityHomeKeyReceiver", "onReceive=" + intent.getAction());
    }

    private void handleHomeKey(Context context) {
    }

}
