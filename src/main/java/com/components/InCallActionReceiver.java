/*
 * Broadcast receiver for in-call actions that either toggles the voice state or hands the action
 * to CallManager. It acts only when the received action differs from ACTION and the device runs
 * API 23 or later; other broadcasts are ignored.
 */
package com.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import defaultpackage.CallManager;
import defaultpackage.InCallUiManager;

public class InCallActionReceiver
        extends BroadcastReceiver {
    /**
     * The condition in onReceive compares against this action and acts only when it does not
     * match.
     */
    public static final String ACTION = "com.telderix.intent.action.CALL_IN";
    public static final String TAG = "InCallActionReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!TextUtils.equals(ACTION, intent.getAction()) && Build.VERSION.SDK_INT >= 23) {
            // A value extra of "voice" flips CallManager's voice flag, refreshes the in-call UI
            // when its manager instance exists, and returns before handleCallAction; any other or
            // missing value goes to handleCallAction.
            if ("voice".equals(intent.getStringExtra("value"))) {
                // toggle the voice state and refresh the in-call UI
                if (CallManager.getInstance().isVoiceOn()) {
                    CallManager.getInstance().setVoiceOn(false);
                } else {
                    CallManager.getInstance().setVoiceOn(true);
                }
                if (InCallUiManager.getInstance() != null) {
                    InCallUiManager.getInstance().refresh();
                }
                return;
            }
            CallManager.getInstance().handleCallAction();
        }
    }
}
