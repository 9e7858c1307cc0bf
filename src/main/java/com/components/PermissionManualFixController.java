package com.components;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import defaultpackage.AccessibilityClient;
import defaultpackage.PermissionFixHandler;
import defaultpackage.PermissionLogger;

/**
 * Receiver plus timer that ends a manual permission fix: requestPermission arms a two-minute
 * timeout, and when it fires run() reports the end to the callback and calls release(), which
 * cancels the timer and unregisters this receiver.
 */
public class PermissionManualFixController extends BroadcastReceiver implements PermissionFixHandler, Runnable {

    public AccessibilityClient.FinishCallback mOnAccessibilityClientCallback;

    public boolean finished = false;

    /**
     * 2 * 60 * 1000 = 120000 ms, two minutes.
     */
    public final long timeoutMillis = 2*60*1000;

    public Handler mHandler = new Handler();

    public final String reasonKey = "reason";

    public final String reasonRecentApps = "recentapps";

    public final String reasonHomeKey = "homekey";

    public final String tag = "PermissionManualFixController";

    public int count = 0;

    private void notifyFinish(int result){
        if(mOnAccessibilityClientCallback != null){
            mOnAccessibilityClientCallback.onFinish(result);
        }
    }

    public void resetTimeout(int times, boolean fromBtn) {
        if(mHandler != null){
            // Removing first leaves a single pending timeout, so each call restarts the full two
            // minutes instead of stacking runs.
            mHandler.removeCallbacks(this);
            mHandler.postDelayed(this, timeoutMillis);
        }
    }

    public boolean shouldHandle(int result) {
        return false;
    }

    public boolean isFinished() {
        return finished;
    }



    @Override
    public void onFinished() {
        finished = true;
        if (mHandler != null) {
            mHandler.removeCallbacks(this);
        }


        try {
            // Unregistering a receiver that is not registered throws; any exception here is caught
            // and printed, so repeated teardown does not crash.
            mActivity.getApplication().unregisterReceiver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Activity activity) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only close-system-dialogs broadcasts are read, and a reason of "homekey" or "recentapps"
        // is only logged.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            final String reason_KEY = "reason";
            final String reason_recentapps = "recentapps";
            final String reason_home = "homekey";
            String reason = intent.getStringExtra(reason_KEY);
            if (reason != null) {
                if (reason.equals(reason_home)) {
                    PermissionLogger.debug("Receive", "----------------- home");
                } else if (reason.equals(reason_recentapps)) {
                    PermissionLogger.debug("Receive", "----------------- back");
                }
            }
        }
    }

    @Override
    public void release() {
        onFinished();
    }

    public Activity mActivity;

    @Override
    public void requestPermission() {
        if(mHandler != null){
            // No removeCallbacks here, so calling this twice leaves two pending runs; the first
            // one's release() removes the other.
            mHandler.postDelayed(this, timeoutMillis);
        }
    }

    // Ends the fix for the callback, as finishManually does, and releases the controller once the
    // timeout has elapsed
    @Override
    public void run() {
        notifyFinish(1);
        release();
    }

    @SuppressWarnings("unused")
    public boolean finishManually(){
        // The callback gets result 1 before the timer is cancelled and the receiver unregistered;
        // this method always returns false.
        notifyFinish(1);
        onFinished();
        PermissionLogger.debug("PermissionManualFixController", "---- manuallyFixFinish");
        new Handler().post(new Runnable() {
            @Override
            public void run() {

            }
        });
        return false;
    }

    @Override
    public void setOnAccessibilityClientCallback(AccessibilityClient.FinishCallback callback) {
        mOnAccessibilityClientCallback = callback;
    }

}
