package com.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.telecom.Call;
import android.telephony.TelephonyManager;
import android.view.View;

import com.telderix.show.R;

import defaultpackage.CallManager;
import defaultpackage.CallShowManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCall;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    private static final String NUMBER = "13800138000";
    private static final String THEME = "http://127.0.0.1:8090/files/video2.mp4";
    private Application app;

    /**
     * The phone's contacts: one person with the number.
     */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"display_name"});
            if (args != null && NUMBER.equals(args[0])) {
                cursor.addRow(new Object[]{"张三"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CallReceiver.mTelManager = null;
        CallReceiver.lastTelephonyState = -1;
        CallReceiver.lastCallState = TelephonyManager.CALL_STATE_IDLE;
        CallReceiver.callController = null;
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS);
    }

    private static void setTheme() {
        CallSetData data = new CallSetData();
        MainClassifyReviewResponse.ShowListBean theme = new MainClassifyReviewResponse.ShowListBean();
        theme.setVideoUrl(THEME);
        data.setInfo(theme);
        CallShowManager.saveCallSetData(data);
    }

    private CallView ringingView() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view instanceof CallView) {
                return (CallView) view;
            }
        }
        return null;
    }

    private void phoneState(int state) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state, NUMBER);
        TestApp.idle(10);
    }

    @Test
    public void theRingingPhoneShowsTheThemeOverTheSystemCallScreen() {
        setTheme();
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING).putExtra("incoming_number", NUMBER));
        TestApp.idle(10);
        phoneState(TelephonyManager.CALL_STATE_RINGING);

        CallView callView = ringingView();
        assertEquals(THEME, callView.mResourceUrl);
        assertEquals("张三", callView.tvContactName.getText().toString());

        phoneState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertNull(ringingView());
        phoneState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(HangUpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAThemeTheRingingScreenHasNoVideo() {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra("incoming_number", NUMBER));
        TestApp.idle(10);
        phoneState(TelephonyManager.CALL_STATE_RINGING);
        assertNull(ringingView().mResourceUrl);
        phoneState(TelephonyManager.CALL_STATE_IDLE);
    }

    /**
     * A call as the system hands it to the default phone app; the actions taken on it are recorded.
     */
    private static Call ringingCall(List<String> actions) throws Exception {
        Call call = ReflectionHelpers.callConstructor(Call.class,
                ReflectionHelpers.ClassParameter.from(Class.forName("android.telecom.Phone"), null),
                ReflectionHelpers.ClassParameter.from(String.class, "call1"),
                ReflectionHelpers.ClassParameter.from(Class.forName("android.telecom.InCallAdapter"), null),
                ReflectionHelpers.ClassParameter.from(String.class, "com.blingbling.show"),
                ReflectionHelpers.ClassParameter.from(int.class, 28));
        Call.Details details = Shadow.newInstanceOf(Call.Details.class);
        ReflectionHelpers.setField(details, "mHandle", Uri.parse("tel:" + NUMBER));
        ShadowCall shadowCall = Shadow.extract(call);
        shadowCall.setDetails(details);
        shadowCall.setState(Call.STATE_RINGING);
        Class<?> adapterInterface = Class.forName("com.android.internal.telecom.IInCallAdapter");
        Object binder = Proxy.newProxyInstance(adapterInterface.getClassLoader(), new Class<?>[]{adapterInterface},
                (proxy, method, args) -> {
                    actions.add(method.getName());
                    return null;
                });
        shadowCall.setInCallAdapter(Class.forName("android.telecom.InCallAdapter").getConstructor(adapterInterface).newInstance(binder));
        return call;
    }

    @Test
    public void asDefaultPhoneAppItShowsTheCallAnswersItAndShowsTheEndedScreen() throws Exception {
        setTheme();
        CallService service = Robolectric.buildService(CallService.class).create().get();
        List<String> actions = new ArrayList<>();
        Call call = ringingCall(actions);
        service.onCallAdded(call);

        Intent ring = shadowOf(app).getNextStartedActivity();
        assertTrue(ring.getBooleanExtra("ring", false));
        CallActivity callActivity = Robolectric.buildActivity(CallActivity.class, ring).setup().get();
        InCallFragment inCall = (InCallFragment) callActivity.getSupportFragmentManager().findFragmentByTag("incall");
        assertEquals(THEME, inCall.mCallView.mResourceUrl);

        TestApp.click(inCall.getView().findViewById(R.id.btn_accept));
        assertEquals("answerCall", actions.get(0));
        ShadowCall shadowCall = Shadow.extract(call);
        shadowCall.setState(Call.STATE_ACTIVE);
        shadowCall.triggerStateChanged(Call.STATE_ACTIVE);
        Intent active = shadowOf(app).getNextStartedActivity();
        assertTrue(active.getBooleanExtra("state", false));

        service.onCallRemoved(call);
        assertTrue(callActivity.isFinishing());
        Intent ended = shadowOf(app).getNextStartedActivity();
        assertEquals(CallEndedActivity.class.getName(), ended.getComponent().getClassName());
        CallEndedActivity endedScreen = Robolectric.buildActivity(CallEndedActivity.class, ended).setup().get();
        assertEquals(NUMBER, endedScreen.mIdleView.phoneNumberView.getText().toString());
        TestApp.click(endedScreen.mIdleView.callButton);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + NUMBER, dial.getDataString());
        assertTrue(endedScreen.isFinishing());
        assertFalse(CallManager.getInstance().getPhoneAccountManager() != null);
    }

    @Test
    public void rejectingARingingCallRejectsIt() throws Exception {
        CallService service = Robolectric.buildService(CallService.class).create().get();
        List<String> actions = new ArrayList<>();
        Call call = ringingCall(actions);
        service.onCallAdded(call);
        CallActivity callActivity = Robolectric.buildActivity(CallActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        InCallFragment inCall = (InCallFragment) callActivity.getSupportFragmentManager().findFragmentByTag("incall");
        TestApp.click(inCall.getView().findViewById(R.id.btn_reject));
        assertEquals("rejectCall", actions.get(0));
        service.onCallRemoved(call);
    }
}
