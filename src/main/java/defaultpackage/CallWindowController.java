package defaultpackage;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.telecom.Call;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.components.CallEndedActivity;
import com.components.CallEndedData;
import com.components.CallSetData;
import com.components.CallView;

/**
 * The call show over the system's own call screen, when the app is not the default phone app: it
 * plays the chosen theme while the phone rings, and shows the call-ended screen after a call.
 */
public class CallWindowController {
    private static CallWindowController sInstance;
    private final Context mContext;
    private View mRingingView;

    private CallWindowController(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized CallWindowController getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CallWindowController(context);
        }
        return sInstance;
    }

    /**
     * The theme for the number: the one set for all calls unless the number has its own.
     */
    private static String themeUrl(String number) {
        CallSetData data = CallShowManager.getCallSetData();
        String global = data == null || data.getInfo() == null ? null : data.getInfo().getVideoUrl();
        if (TextUtils.isEmpty(number) || !CallShowManager.hasCustomSetting(number)) {
            return global;
        }
        return CallShowManager.getResourceUrl(number);
    }

    public void showRinging(String number) {
        CallManager.getInstance().setCallState(Call.STATE_RINGING);
        if (!TextUtils.isEmpty(number)) {
            CallManager.getInstance().setPhoneNumber(number);
        }
        if (!CallShowManager.isCallShowEnabled() || mRingingView != null) {
            return;
        }
        CallView callView = new CallView(mContext);
        callView.setPhoneNumber(TextUtils.isEmpty(number) ? "未知号码" : number);
        callView.setType(CallView.TYPE_VIDEO);
        String url = themeUrl(number);
        if (!TextUtils.isEmpty(url)) {
            callView.setResourceUrl(url);
        }
        callView.setOnUserActionListener(new CallView.UserActionListener() {
            @Override
            public void onAccept() {
                CallManager.getInstance().accept(mContext);
            }

            @Override
            public void onReject() {
                CallManager.getInstance().reject(mContext);
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        windowManager().addView(callView, params);
        mRingingView = callView;
    }

    private WindowManager windowManager() {
        return (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Takes the ringing screen away once the call is answered or gone, and shows the call-ended
     * screen for a call of the default phone app that has just ended.
     */
    public void update() {
        if (mRingingView != null) {
            windowManager().removeView(mRingingView);
            mRingingView = null;
        }
        CallManager manager = CallManager.getInstance();
        if (manager.getPhoneAccountManager() == null && manager.getCallDuration() >= 0) {
            showCallEnded(manager.getPhoneNumber(), manager.getCallDuration() * 1000L);
            manager.setCallDuration(-1);
        }
    }

    public void showCallEnded(String number, long durationMillis) {
        if (CallEndedActivity.shouldShowEndedScreen()) {
            CallEndedActivity.launch(mContext, new CallEndedData(number, durationMillis));
        }
    }
}
