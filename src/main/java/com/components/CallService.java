/*
 * Receives calls from the telecom framework and routes each one to the app's call UI. While bound,
 * it registers itself with CallManager. Each added or removed call updates CallManager's call list
 * and state and sends a broadcast to InCallActionReceiver. An added call then picks a screen by
 * its state: ringing calls go to CallReceiver or CallActivity, and dialing, connecting or
 * account-selection calls open CallActivity with a matching boolean extra. A removed call also
 * posts a CallEvent of type 3 on the EventBus.
 */
package com.components;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import defaultpackage.AppContext;
import defaultpackage.BaseEvent;
import defaultpackage.CallEvent;
import defaultpackage.CallManager;
import defaultpackage.DeviceUtil;
import defaultpackage.EventBus;
import defaultpackage.LogUtil;

@RequiresApi(api = Build.VERSION_CODES.M)
public class CallService extends InCallService {
    public static final String TAG = "CallService";

    @Override
    public IBinder onBind(Intent intent) {
        // Cleared again in onUnbind, so CallManager holds the service only while the framework is
        // bound to it.
        CallManager.getInstance().setCallService(this);
        return super.onBind(intent);
    }

    @Override
    public void onBringToForeground(boolean showDialpad) {
        super.onBringToForeground(showDialpad);
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        // Static slot used only for targets below M. onCallRemoved clears it for the same range,
        // since LOLLIPOP_MR1 is the level just below M.
        if (getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            PhoneCallManager.call = call;
        }
        Intent in = new Intent(this, InCallActionReceiver.class);
        in.setAction("com.telderix.intent.action.CALL_IN");
        in.putExtra("showlock", false);
        sendBroadcast(in);
        int state = call.getState();
        LogUtil.i(TAG, "onCallAdded, state = " + state);
        CallManager.getInstance().addCall(call);
        CallManager.getInstance().setCallState(state);
        // A ringing call goes to CallReceiver only when the device supports it and the target is
        // above M; otherwise CallActivity opens with ring set. The return stops the later state
        // checks from running.
        if (state == Call.STATE_RINGING) {
            if (DeviceUtil.isCallReceiverSupported()
                    && getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.M) {
                Intent intent = new Intent(CallService.this, CallReceiver.class);
                intent.setAction("com.telderix.intent.action.CALL_IN");
                sendBroadcast(intent);
            } else {
                Intent intent = new Intent(CallService.this, CallActivity.class);
                // The start is made outside any Activity, so the new-task flag is required.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("ring", true);
                AppContext.getInstance().startActivity(intent);
                LogUtil.i(TAG, "start CallActivity: ring true");
            }
            return;
        }

        if (state == Call.STATE_DIALING || state == Call.STATE_CONNECTING) {
            Intent intent = new Intent(CallService.this, CallActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("dial", true);
            AppContext.getInstance().startActivity(intent);
            LogUtil.i(TAG, "start CallActivity: dial true");
            return;
        }

        if (state == Call.STATE_SELECT_PHONE_ACCOUNT) {
            Intent intent = new Intent(CallService.this, CallActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("select", true);
            AppContext.getInstance().startActivity(intent);
            LogUtil.i(TAG, "start CallActivity: select true");
        }

    }

    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        super.onCallAudioStateChanged(audioState);
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        LogUtil.i(TAG, "onCallRemoved");

        CallManager.getInstance().removeCall(call);
        CallManager.getInstance().setCallState(Call.STATE_DISCONNECTED);
        BaseEvent baseEvent =  new CallEvent();
        // Type 3 is the event posted on every call removal.
        baseEvent.setType(3);
        EventBus.getDefault().post(baseEvent);
        // Same action as in onCallAdded, but without the showlock extra.
        Intent in = new Intent(this, InCallActionReceiver.class);
        in.setAction("com.telderix.intent.action.CALL_IN");
        sendBroadcast(in);
        if (getApplicationInfo().targetSdkVersion <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            PhoneCallManager.call = null;
        }
    }

    @Override
    public void onCanAddCallChanged(boolean canAddCall) {
        super.onCanAddCallChanged(canAddCall);
    }

    @Override
    public void onConnectionEvent(Call call, String event, Bundle extras) {
        super.onConnectionEvent(call, event, extras);
    }

    @Override
    public void onSilenceRinger() {
        super.onSilenceRinger();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        CallManager.getInstance().setCallService(null);
        return super.onUnbind(intent);
    }

}
