/*
 * Tests incoming calls along two paths. In the phone-state path, TestApp.ring and
 * TestApp.phoneState drive the ringing overlay (CallView), and the screens started after hang-up
 * are read from the started-activity queue. In the default-phone-app path, a telecom Call is built
 * by reflection and handed to CallService.onCallAdded, which starts CallActivity with an
 * InCallFragment. Actions on that call reach a proxy in-call adapter that records method names.
 * setTheme saves a call-show whose only content is the THEME video URL; tests that skip it expect
 * no video. setUp registers the contacts provider for caller names, grants phone and contacts
 * permissions and clears the call window singleton.
 */
package com.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telecom.Call;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telderix.show.R;

import defaultpackage.CallManager;
import defaultpackage.CallShowManager;
import defaultpackage.CallWindowController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCall;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    private static final String NUMBER = TestApp.NUMBER;
    private static final String THEME = "http://127.0.0.1:8090/files/video2.mp4";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Lets the caller's number be found in contacts, which gives the name shown on the ringing
        // view.
        Robolectric.setupContentProvider(TestApp.Contacts.class, "com.android.contacts");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS);
        // The call window keeps the application that it was first made with; each test has its own.
        ReflectionHelpers.setStaticField(CallWindowController.class, "sInstance", null);
    }

    /**
     * Builds the smallest call-show data the tests need: only the video URL is set, then it is
     * saved through CallShowManager.
     */
    private static void setTheme() {
        CallSetData data = new CallSetData();
        MainClassifyReviewResponse.ShowListBean theme = new MainClassifyReviewResponse.ShowListBean();
        theme.setVideoUrl(THEME);
        data.setInfo(theme);
        CallShowManager.saveCallSetData(data);
    }

    @Test
    public void theRingingPhoneShowsTheThemeOverTheSystemCallScreen() {
        setTheme();
        TestApp.ring(NUMBER);
        CallView callView = TestApp.ringingView();
        // The ringing overlay plays the saved theme and shows the contact's name from the
        // provider.
        assertEquals(THEME, callView.mResourceUrl);
        assertEquals("张三", callView.tvContactName.getText().toString());

        TestApp.phoneState(TelephonyManager.CALL_STATE_OFFHOOK, NUMBER);
        // Going off hook removes the ringing overlay.
        assertNull(TestApp.ringingView());
        TestApp.phoneState(TelephonyManager.CALL_STATE_IDLE, NUMBER);
        List<String> started = startedScreens();
        assertTrue(started.contains(HangUpActivity.class.getName()));
        // The ended screen is for calls that the call service announced to the receiver.
        assertFalse(started.contains(CallEndedActivity.class.getName()));
    }

    /**
     * Drains every queued start, so each call sees only the activities started since the previous
     * call. For example, the second call in the answered-call test sees only the starts from the
     * outgoing call.
     */
    private List<String> startedScreens() {
        List<String> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void theEndedScreenOfAnAnsweredCallIsNotShownAgainForALaterCall() {
        TestApp.ring(NUMBER);
        // An explicit broadcast to CallReceiver with its action stands as the call service's
        // announcement of this call.
        app.sendBroadcast(new Intent(app, CallReceiver.class).setAction(CallReceiver.ACTION));
        TestApp.phoneState(TelephonyManager.CALL_STATE_OFFHOOK, NUMBER);
        TestApp.phoneState(TelephonyManager.CALL_STATE_IDLE, NUMBER);
        assertTrue(startedScreens().contains(CallEndedActivity.class.getName()));

        // An outgoing call follows.
        TestApp.phoneState(TelephonyManager.CALL_STATE_OFFHOOK, NUMBER);
        TestApp.phoneState(TelephonyManager.CALL_STATE_IDLE, NUMBER);
        // The earlier announcement has been used up, so ending the outgoing call must not show the
        // ended screen again.
        assertFalse(startedScreens().contains(CallEndedActivity.class.getName()));
    }

    @Test
    public void withoutAThemeTheRingingScreenHasNoVideo() {
        // With no theme saved, the ringing view has no video.
        assertNull(TestApp.ringingVideo(NUMBER));
    }

    /**
     * A call as the system hands it to the default phone app; the actions taken on it are recorded.
     */
    private static Call ringingCall(List<String> actions) throws Exception {
        // Calls the hidden Call constructor; the parameter types must match exactly, or
        // callConstructor fails.
        Call call = ReflectionHelpers.callConstructor(Call.class,
                ReflectionHelpers.ClassParameter.from(Class.forName("android.telecom.Phone"), null),
                ReflectionHelpers.ClassParameter.from(String.class, "call1"),
                ReflectionHelpers.ClassParameter.from(Class.forName("android.telecom.InCallAdapter"), null),
                ReflectionHelpers.ClassParameter.from(String.class, "com.blingbling.show"),
                ReflectionHelpers.ClassParameter.from(int.class, 28));
        // The details' handle is set to a tel: URI, so the call reports the test number.
        Call.Details details = Shadow.newInstanceOf(Call.Details.class);
        ReflectionHelpers.setField(details, "mHandle", Uri.parse("tel:" + NUMBER));
        ShadowCall shadowCall = Shadow.extract(call);
        shadowCall.setDetails(details);
        // A ringing state makes the call look like an incoming call to the service.
        shadowCall.setState(Call.STATE_RINGING);
        Class<?> adapterInterface = Class.forName("com.android.internal.telecom.IInCallAdapter");
        // The proxy implements the hidden in-call adapter interface and records each method
        // called. Returning null suits the void methods such as answerCall and rejectCall.
        Object binder = Proxy.newProxyInstance(adapterInterface.getClassLoader(), new Class<?>[]{adapterInterface},
                (proxy, method, args) -> {
                    actions.add(method.getName());
                    return null;
                });
        // Wrapping the proxy in a real InCallAdapter routes Call.answer or reject through it into
        // the actions list.
        shadowCall.setInCallAdapter(Class.forName("android.telecom.InCallAdapter").getConstructor(adapterInterface).newInstance(binder));
        return call;
    }

    @Test
    public void asDefaultPhoneAppItShowsTheCallAnswersItAndShowsTheEndedScreen() throws Exception {
        setTheme();
        CallService service = Robolectric.buildService(CallService.class).create().get();
        List<String> actions = new ArrayList<>();
        Call call = ringingCall(actions);
        // The service must start the call screen with the ring extra set.
        service.onCallAdded(call);

        Intent ring = shadowOf(app).getNextStartedActivity();
        assertTrue(ring.getBooleanExtra("ring", false));
        ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class, ring).setup();
        CallActivity callActivity = controller.get();
        // The in-call fragment is added under the tag "incall".
        InCallFragment inCall = (InCallFragment) callActivity.getSupportFragmentManager().findFragmentByTag("incall");
        assertEquals(THEME, inCall.mCallView.mResourceUrl);

        // Leaving the call screen puts the call's number and state in a notification.
        controller.pause().stop();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1001);
        // Applying the RemoteViews inflates the notification layout, so its text views can be
        // read.
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals(NUMBER, ((TextView) shown.findViewById(R.id.incall_number_tv)).getText().toString());
        assertEquals("来电中", ((TextView) shown.findViewById(R.id.incall_state_tv)).getText().toString());
        // The call screen is brought back so the accept button can be tapped.
        controller.start().resume();

        TestApp.click(inCall.getView().findViewById(R.id.btn_accept));
        assertEquals("answerCall", actions.get(0));
        ShadowCall shadowCall = Shadow.extract(call);
        // Setting the state and firing the change mimics telecom making the call active; the app
        // then starts a screen with the state extra set to true.
        shadowCall.setState(Call.STATE_ACTIVE);
        shadowCall.triggerStateChanged(Call.STATE_ACTIVE);
        Intent active = shadowOf(app).getNextStartedActivity();
        assertTrue(active.getBooleanExtra("state", false));

        // Removing the call finishes the call screen and starts the ended screen for the same
        // number.
        service.onCallRemoved(call);
        assertTrue(callActivity.isFinishing());
        Intent ended = shadowOf(app).getNextStartedActivity();
        assertEquals(CallEndedActivity.class.getName(), ended.getComponent().getClassName());
        CallEndedActivity endedScreen = Robolectric.buildActivity(CallEndedActivity.class, ended).setup().get();
        assertEquals(NUMBER, endedScreen.mIdleView.phoneNumberView.getText().toString());
        // While it shows, a second ended screen closes at once, and so does a third after the second has gone.
        for (int i = 0; i < 2; i++) {
            ActivityController<CallEndedActivity> again = Robolectric.buildActivity(CallEndedActivity.class, ended).setup();
            assertTrue(again.get().isFinishing());
            // Each duplicate is destroyed, so the next one is built after the previous one has
            // gone.
            again.destroy();
        }
        TestApp.click(endedScreen.mIdleView.callButton);
        // Calling back opens the dialer with the number, and the ended screen finishes.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + NUMBER, dial.getDataString());
        assertTrue(endedScreen.isFinishing());
        // The call manager holds no phone account manager at this point.
        assertFalse(CallManager.getInstance().getPhoneAccountManager() != null);
        controller.destroy();
    }

    @Test
    public void withTheCallShowSwitchedOffTheCallScreenPlaysNoTheme() throws Exception {
        setTheme();
        CallShowManager.setCallShowEnabled(false);
        CallService service = Robolectric.buildService(CallService.class).create().get();
        Call call = ringingCall(new ArrayList<>());
        service.onCallAdded(call);
        ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        InCallFragment inCall = (InCallFragment) controller.get().getSupportFragmentManager().findFragmentByTag("incall");
        // With the call show off, the call view still shows but carries no video URL.
        assertEquals(View.VISIBLE, inCall.mCallView.getVisibility());
        assertNull(inCall.mCallView.mResourceUrl);
        service.onCallRemoved(call);
        controller.destroy();
    }

    @Test
    public void rejectingARingingCallRejectsIt() throws Exception {
        CallService service = Robolectric.buildService(CallService.class).create().get();
        List<String> actions = new ArrayList<>();
        Call call = ringingCall(actions);
        service.onCallAdded(call);
        ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        InCallFragment inCall = (InCallFragment) controller.get().getSupportFragmentManager().findFragmentByTag("incall");
        TestApp.click(inCall.getView().findViewById(R.id.btn_reject));
        // Rejecting sends rejectCall to the adapter as the first recorded action.
        assertEquals("rejectCall", actions.get(0));
        service.onCallRemoved(call);
        controller.destroy();
    }
}
