/*
 * A service that, when created, registers a NotificationBroadcast receiver for the app's
 * notification action and asks NotificationHelper to show a notification. startCallShowService is
 * the entry point and picks foreground or plain start by Android version. Binding is not
 * supported.
 */
package com.components;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.evvemex.camera.notification.NotificationBroadcast;

import defaultpackage.NotificationHelper;

/**
 * 显示通知
 */

public class CallShowService extends Service {


    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver();
        setNotification();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void registerReceiver() {

        NotificationBroadcast notificationBroadcast = new NotificationBroadcast();
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.telderix.show.notification");
        registerReceiver(notificationBroadcast, intent);
    }

    private void setNotification() {
        NotificationHelper.getInstance().showNotification(this);
    }

    /**
     * 启动服务
     */
    public static void startCallShowService(Context context) {

        Intent startIntent = new Intent(context, CallShowService.class);
        // From Android 8.0 (API 26), starting a service while the app is in the background
        // requires startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(startIntent);
        } else {
            context.startService(startIntent);
        }
    }
}
