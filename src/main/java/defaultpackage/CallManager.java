/*
 * Keeps one process-wide instance that follows a single system Call at a time. addCall registers a
 * callback that records every state change and re-reads the number, and removeCall clears the held
 * call only if it is the same one. Answering, rejecting, holding and key tones act on the held
 * call, while mute and audio route go through the InCallService passed to setCallService, so they
 * do nothing until a service is set. With no held call, accept falls back to TelecomManager from
 * API 26 and reject from API 28.
 */
package defaultpackage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.telecom.TelecomManager;
import android.telecom.VideoProfile;

import com.components.CallActivity;

/**
 * The call in progress. When the app is the default phone app, the system hands it the calls
 * (through CallService) and it answers, rejects, ends, mutes, holds and sends key tones on them;
 * otherwise answering and rejecting go through the telecom service. It tells the call screens of
 * the number and of the call being answered, and keeps the number and, once a call has ended, how
 * long it lasted.
 */
public class CallManager {
    private static final CallManager INSTANCE = new CallManager();
    private InCallService mCallService;
    private Call mCall;
    private int mCallState;
    private String mPhoneNumber;
    private boolean mVoiceOn;
    /**
     * addCall resets this to -1, so a new call never reports the duration of the previous one.
     */
    private int mCallDuration = -1;

    private final Call.Callback mCallback = new Call.Callback() {
        @Override
        public void onStateChanged(Call call, int state) {
            setCallState(state);
            // Each time the call becomes active, the call screen is started with the extra "state"
            // set to true. NEW_TASK lets the start work from a context that is not an activity.
            if (state == Call.STATE_ACTIVE) {
                Intent intent = new Intent(AppContext.get(), CallActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("state", true);
                AppContext.get().startActivity(intent);
            }
        }

        @Override
        public void onDetailsChanged(Call call, Call.Details details) {
            // The handle may not be known yet when the call is added, so the number is read again
            // on every details change. Unchanged details post the same number again.
            tellNumber(call);
        }
    };

    public static CallManager getInstance() {
        return INSTANCE;
    }

    public void setCallService(InCallService callService) {
        mCallService = callService;
    }

    public void addCall(Call call) {
        mCall = call;
        mCallDuration = -1;
        // The same callback instance is later passed to unregisterCallback in removeCall.
        call.registerCallback(mCallback);
        tellNumber(call);
    }

    public void removeCall(Call call) {
        call.unregisterCallback(mCallback);
        if (mCall == call) {
            mCall = null;
        }
    }

    private void tellNumber(Call call) {
        String number = getDisplayNumber(call);
        // When the call has no details or no handle, the stored number is kept and no event is
        // posted.
        if (number != null) {
            mPhoneNumber = number;
            EventBus.getDefault().post(new CallEvent(8, number));
        }
    }

    private static String getDisplayNumber(Call call) {
        Call.Details details = call == null ? null : call.getDetails();
        Uri handle = details == null ? null : details.getHandle();
        // The scheme-specific part of a tel: handle is the bare number: tel:5551234 gives 5551234.
        return handle == null ? null : handle.getSchemeSpecificPart();
    }

    /**
     * The system's call, which also takes the phone account chosen for it; null without one.
     */
    public Call getPhoneAccountManager() {
        return mCall;
    }

    public void setCallState(int state) {
        mCallState = state;
    }

    public int getCallState() {
        return mCallState;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getIncomingNumber() {
        return mPhoneNumber;
    }

    public String getDisplayNumber() {
        return getDisplayNumber(mCall);
    }

    private static TelecomManager telecom(Context context) {
        return (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
    }

    public void accept(Context context) {
        if (mCall != null) {
            // Only a ringing call is answered; in any other state accept leaves the held call
            // alone.
            if (mCall.getState() == Call.STATE_RINGING) {
                mCall.answer(VideoProfile.STATE_AUDIO_ONLY);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                telecom(context).acceptRingingCall();
            } catch (SecurityException e) {
                LogUtil.errorRaw("CallManager", String.valueOf(e));
            }
        }
    }

    public void reject(Context context) {
        if (mCall != null) {
            // A ringing call is rejected without a text reply; a call in any other state, such as
            // dialing or active, is disconnected.
            if (mCall.getState() == Call.STATE_RINGING) {
                mCall.reject(false, null);
            } else {
                mCall.disconnect();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                telecom(context).endCall();
            } catch (SecurityException e) {
                LogUtil.errorRaw("CallManager", String.valueOf(e));
            }
        }
    }

    public void endCall() {
        if (mCall != null) {
            mCall.disconnect();
        }
    }

    /**
     * Answers a ringing call, ends any other.
     */
    public void handleCallAction() {
        if (mCall != null && mCall.getState() == Call.STATE_RINGING) {
            accept(AppContext.get());
        } else {
            endCall();
        }
    }

    public void setMute(boolean mute) {
        if (mCallService != null) {
            mCallService.setMuted(mute);
        }
    }

    public void setSpeakerOn(boolean on) {
        // The flag is stored even when no service is set, so isVoiceOn reports the requested
        // route. Turning the speaker off routes audio to the earpiece.
        mVoiceOn = on;
        if (mCallService != null) {
            mCallService.setAudioRoute(on ? CallAudioState.ROUTE_SPEAKER : CallAudioState.ROUTE_EARPIECE);
        }
    }

    public boolean isVoiceOn() {
        return mVoiceOn;
    }

    public void setVoiceOn(boolean on) {
        setSpeakerOn(on);
    }

    public void setHold(boolean hold) {
        if (mCall != null) {
            if (hold) {
                mCall.hold();
            } else {
                mCall.unhold();
            }
        }
    }

    public void playDtmfTone(char digit) {
        if (mCall != null) {
            mCall.playDtmfTone(digit);
        }
    }

    public void stopDtmfTone() {
        if (mCall != null) {
            mCall.stopDtmfTone();
        }
    }

    /**
     * How long the call that has just ended lasted, in seconds; -1 once it has been shown.
     */
    public void setCallDuration(int seconds) {
        mCallDuration = seconds;
    }

    public int getCallDuration() {
        return mCallDuration;
    }
}
