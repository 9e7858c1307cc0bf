/*
 * Fills the call notification's RemoteViews and wires its two buttons to broadcasts for
 * InCallActionReceiver. Each intent carries the action ACTION_CALL and a "value" extra of "voice"
 * or "hangup". The request codes 1 and 2 keep the two PendingIntents separate, since intents that
 * differ only in their extras would otherwise share one. The setters only change the views, so the
 * notification must be posted again before a change shows.
 */
package defaultpackage;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telecom.Call;
import android.widget.RemoteViews;

import com.components.InCallActionReceiver;
import com.telderix.show.R;

/**
 * The call's notification: number, state, and speaker and hang-up buttons, which the in-call
 * action receiver carries out.
 */
public class CallNotificationPresenter {
    public static final String ACTION_CALL = "com.telderix.show.action.INCALL";
    private final RemoteViews mRemoteViews;

    public CallNotificationPresenter(RemoteViews remoteViews, Context context) {
        mRemoteViews = remoteViews;
        mRemoteViews.setOnClickPendingIntent(R.id.incall_voice_tv, action(context, "voice", 1));
        mRemoteViews.setOnClickPendingIntent(R.id.incall_handup_tv, action(context, "hangup", 2));
        InCallUiManager.attach(this);
        refreshVoice();
        // The call's number is told as the call comes in, before the call screen makes this.
        CallManager call = CallManager.getInstance();
        if (call.getPhoneNumber() != null) {
            setPhoneNumber(call.getPhoneNumber());
            // A ringing call gets one status label, and a call in any other state gets the other.
            setStatus(call.getCallState() == Call.STATE_RINGING ? "来电中" : "拨号中");
        }
    }

    private static PendingIntent action(Context context, String value, int requestCode) {
        Intent intent = new Intent(context, InCallActionReceiver.class).setAction(ACTION_CALL).putExtra("value", value);
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public RemoteViews getRemoteViews() {
        return mRemoteViews;
    }

    public void setPhoneNumber(String number) {
        mRemoteViews.setTextViewText(R.id.incall_number_tv, number);
    }

    public void setStatus(String status) {
        mRemoteViews.setTextViewText(R.id.incall_state_tv, status);
    }

    void refreshVoice() {
        mRemoteViews.setTextViewText(R.id.incall_voice_tv, CallManager.getInstance().isVoiceOn() ? "关闭免提" : "免提");
    }
}
