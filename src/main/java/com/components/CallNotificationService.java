/*
 * Notification listener service whose only override hands each posted notification to the base
 * class, so it takes no action of its own.
 */
package com.components;

import android.annotation.SuppressLint;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.annotation.RequiresApi;

/**
 * Silences the lint warning about abstract listener methods that are not overridden.
 */
@SuppressLint("OverrideAbstract")
public class CallNotificationService extends NotificationListenerService {

    public static final String LOG_TAG = "CallNotificationService";

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onNotificationPosted(StatusBarNotification statusBarNotification) {
        super.onNotificationPosted(statusBarNotification);
    }
}
