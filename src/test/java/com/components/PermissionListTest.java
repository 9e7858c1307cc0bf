/*
 * Tests the special-permission flow under Robolectric. The deferred start-up loads a static
 * permission list, and a theme's ringtone button opens PermissionListActivity for a result. The
 * tests grant settings through the shadows, then pause and resume the screen so it reads them
 * again. openList walks from the main screen to that list and leaves detail and listIntent set,
 * which the tests later use to hand the list's result back to the theme's screen. The last two
 * tests check how a config file in external storage, or its absence, decides the list.
 */
package com.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.a.b.MyApplication;
import com.telderix.show.R;

import defaultpackage.AppPrefs;
import defaultpackage.CallShowManager;
import defaultpackage.DisplayUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class PermissionListTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppPrefs.setAgreePrivacyAndAgreement("Agree");
        // The ordinary runtime permissions are granted up front; the rows the tests tap lead to
        // system settings screens instead.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS);
        // The support library keeps the last notification listeners it read until the setting changes.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
    }

    /**
     * The app's start after consent, which loads the permission list.
     */
    private void startApp() throws Exception {
        // The list is static and can still hold entries from an earlier run; without clearing it,
        // the wait below would pass at once on the old entries.
        PermissionUtil.getAllPermissionList().clear();
        ((MyApplication) app).startDeferredInit();
        TestApp.waitFor(() -> !PermissionUtil.getAllPermissionList().isEmpty());
    }

    /**
     * Reduced to ids so that two lists can be compared in order with assertEquals.
     */
    private static List<Integer> ids(List<AutoPermission> permissions) {
        List<Integer> ids = new ArrayList<>();
        for (AutoPermission permission : permissions) {
            ids.add(permission.getPermissionId());
        }
        return ids;
    }

    /**
     * Set by openList; any test that calls receiveResult on detail needs openList to have run
     * first.
     */
    private CallShowDetailActivity detail;
    private Intent listIntent;

    /**
     * Opens a theme and taps its ringtone button, which first checks the special permissions; the
     * list screen that it starts for a result.
     */
    private ActivityController<PermissionListActivity> openList() throws Exception {
        TestApp.startCatalogue();
        CallShowManager.clearPendingDetail();
        startApp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CallShowListFragment tab = main.mCallShowFragment.mCallShowListFragment;
        // The wait lets the list fill before the row at adapter position 1 is tapped and the
        // detail screen is built from the intent that main started.
        TestApp.waitFor(() -> tab.reviewAdapter.getItemCount() > 0);
        TestApp.click(tab.rvReview.findViewHolderForAdapterPosition(1).itemView);
        detail = Robolectric.buildActivity(CallShowDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The item view appears only after setup, so btn_set_voice cannot be found until this wait
        // ends.
        TestApp.waitFor(() -> detail.mFragment.mCurrentCallShowItemView != null);
        TestApp.click(detail.mFragment.mCurrentCallShowItemView.findViewById(R.id.btn_set_voice));
        // The tap must start the list for a result with the list's own request code; its intent is
        // kept so the result can be matched later.
        ShadowActivity.IntentForResult forResult = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(PermissionListActivity.REQUEST_CODE_PERMISSION_LIST_ACTIVITY, forResult.requestCode);
        listIntent = forResult.intent;
        return Robolectric.buildActivity(PermissionListActivity.class, listIntent).setup();
    }

    private static android.view.View row(RecyclerView list, int position) {
        // Idling first lets the RecyclerView lay out its rows; findViewHolderForAdapterPosition
        // gives null for a position with no bound holder, and the itemView access would then
        // throw.
        TestApp.idle(20);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String state(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.permission_item_state)).getText().toString();
    }

    @Test
    public void grantingEachPendingPermissionClosesTheListAndTheSetGoesOn() throws Exception {
        ActivityController<PermissionListActivity> controller = openList();
        PermissionListActivity listScreen = controller.get();
        RecyclerView rows = listScreen.findViewById(R.id.permission_list_rv);
        // The screen's rows follow the loaded list in the same order; row 0 starts pending and row
        // 1 already granted.
        assertEquals(ids(PermissionUtil.getAllPermissionList()), ids(listScreen.mDataList));
        assertEquals(app.getString(R.string.go_open), state(rows, 0));
        assertEquals(app.getString(R.string.aready_open), state(rows, 1));

        TestApp.click(row(rows, 0));
        Intent settings = shadowOf(listScreen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        TestApp.idle(300);
        // The guide screen is read from the application's queue, not the activity's, after idling
        // 300.
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionGuideActivity2.class.getName(), guide.getComponent().getClassName());
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and resuming makes the screen check again; with row 5 still pending it must stay
        // open while row 0 turns to granted.
        controller.pause().resume();
        assertFalse(listScreen.isFinishing());
        assertEquals(app.getString(R.string.aready_open), state(rows, 0));

        TestApp.click(row(rows, 5));
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(listScreen).getNextStartedActivity().getAction());
        // The value is package/class of the listener service, the form the platform uses for
        // enabled notification listeners.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + CallNotificationService.class.getName());
        controller.pause().resume();
        // With every pending row granted, the screen finishes by itself with RESULT_OK and data1
        // true; the default of false makes a missing extra fail the check.
        assertTrue(listScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(listScreen).getResultCode());
        Intent result = shadowOf(listScreen).getResultIntent();
        assertTrue(result.getBooleanExtra("data1", false));

        // Handing that result to the detail screen must show the success dialog and save call set
        // data.
        shadowOf(detail).receiveResult(listIntent, Activity.RESULT_OK, result);
        TestApp.idle(100);
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("success"));
        assertNotNull(CallShowManager.getCallSetData());
    }

    @Test
    public void leavingOnePendingShowsTheRetryDialogAndBackAnswersFalse() throws Exception {
        ActivityController<PermissionListActivity> controller = openList();
        PermissionListActivity listScreen = controller.get();
        RecyclerView rows = listScreen.findViewById(R.id.permission_list_rv);
        TestApp.click(row(rows, 0));
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        TestApp.click(row(rows, 5));
        // Row 5 was tapped but nothing was enabled, so this resume shows the retry dialog in the
        // list fragment's child manager instead of finishing.
        controller.pause().resume();
        Fragment retry = listScreen.permissionListFragment.getChildFragmentManager().findFragmentByTag("PermissionSureDialogFragment");
        assertNotNull(retry);

        // Back with a row still pending returns data1 false; the default of true makes a missing
        // extra fail the check.
        listScreen.onBackPressed();
        assertTrue(listScreen.isFinishing());
        Intent result = shadowOf(listScreen).getResultIntent();
        assertFalse(result.getBooleanExtra("data1", true));

        // With the overlay on, the theme's screen urges the rest in a card drawn at its width.
        shadowOf(detail).receiveResult(listIntent, Activity.RESULT_OK, result);
        TestApp.idle(100);
        Fragment strong = detail.getSupportFragmentManager().findFragmentByTag("PermissionStrongDialog");
        assertEquals(DisplayUtils.dp2px(300), strong.getView().getWidth());
    }

    @Test
    public void onAXiaomiPhoneTheAutoStartAnswerAlsoCoversLockScreenAndBackgroundPopUp() throws Exception {
        // Overlay and notification access are granted before the list opens; on this manufacturer
        // the order matches the default list of the last test, with rows 2 and 3 pending.
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + CallNotificationService.class.getName());
        ActivityController<PermissionListActivity> controller = openList();
        PermissionListActivity listScreen = controller.get();
        RecyclerView rows = listScreen.findViewById(R.id.permission_list_rv);
        assertEquals(java.util.Arrays.asList(1, 31, 32, 100, 3, 2), ids(listScreen.mDataList));
        assertEquals(app.getString(R.string.go_open), state(rows, 2));
        assertEquals(app.getString(R.string.go_open), state(rows, 3));

        TestApp.click(row(rows, 4));
        controller.pause().resume();
        Fragment question = listScreen.permissionListFragment.getChildFragmentManager().findFragmentByTag("PermissionSureDialogFragment");
        // The question shown after row 4 is dismissed with tv_cancel. Tapping row 2 alone then
        // closes the screen with data1 true, although row 3 was also pending.
        TestApp.click(question.getView().findViewById(R.id.tv_cancel));
        TestApp.click(row(rows, 2));
        controller.pause().resume();
        assertTrue(listScreen.isFinishing());
        assertTrue(shadowOf(listScreen).getResultIntent().getBooleanExtra("data1", false));
    }

    private static void writeConfig() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "CallShowConfig");
        dir.mkdirs();
        // Entry 1 needs rom equal to the value shown and gives [1,3] out of [1,3,31]. Entry 2
        // needs SDK_INT of at least 21 and rom not equal to that value, and gives [1,2] out of
        // [1,2,31]. The two rom conditions exclude each other, so exactly one entry matches any
        // device with SDK_INT 21 or more.
        String config = "{\"match_items\":["
                + "{\"match_id\":1,\"permissions\":[1,3],\"allpermissions\":[1,3,31],"
                + "\"feature_items\":[{\"key\":\"rom\",\"value\":\"vivo\",\"condition\":\"equals\"}]},"
                + "{\"match_id\":2,\"permissions\":[1,2],\"allpermissions\":[1,2,31],"
                + "\"feature_items\":[{\"key\":\"SDK_INT\",\"value\":\"21\",\"condition\":\"ge\"},"
                + "{\"key\":\"rom\",\"value\":\"vivo\",\"condition\":\"ne\"}]}]}";
        Files.write(new File(dir, "necessary_permission_config.json").toPath(), config.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theFirstConfigEntryThatMatchesTheDeviceChoosesItsPermissions() throws Exception {
        writeConfig();
        startApp();
        // On the default device, entry 1's rom test fails, so entry 2 supplies both lists.
        assertEquals(java.util.Arrays.asList(1, 2), ids(PermissionUtil.getPermissionList()));
        assertEquals(java.util.Arrays.asList(1, 2, 31), ids(PermissionUtil.getAllPermissionList()));

        // Once the manufacturer is set to the value entry 1 names, reading the config again picks
        // entry 1; the wait covers the reload ending after initPermissionConfig returns.
        ShadowBuild.setManufacturer("vivo");
        PermissionUtil.initPermissionConfig(app);
        TestApp.waitFor(() -> PermissionUtil.getPermissionList().size() == 2 && PermissionUtil.getPermissionList().get(1).getPermissionId() == 3);
        assertEquals(java.util.Arrays.asList(1, 3, 31), ids(PermissionUtil.getAllPermissionList()));
    }

    @Test
    public void withoutAConfigEveryDeviceGetsTheDefaultList() throws Exception {
        startApp();
        // With no file written, the default list holds these six ids in this order.
        assertEquals(java.util.Arrays.asList(1, 31, 32, 100, 3, 2), ids(PermissionUtil.getAllPermissionList()));
    }
}
