/*
 * Tests the theme detail screen. setUp opens the main screen, waits for the theme list to fill,
 * taps the item at list position 1 and builds CallShowDetailActivity from the intent that tap
 * started. It then waits for the detail fragment's adapter and current item view, which every test
 * reads directly. The tests tap the set, ringtone and wallpaper buttons of that item with
 * different permissions granted. They check what CallShowManager saved, which fragments appear
 * under which tags, the system ringtone setting and the intents sent to the live wallpaper
 * chooser.
 */
package com.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.telderix.show.R;

import com.a.b.wallpaper.WallPaperTranslateActivity;
import com.evvemex.camera.wallpaper.VideoWallpaperService;

import defaultpackage.CallShowManager;
import defaultpackage.DisplayUtils;
import defaultpackage.WallpaperManagerHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CallShowDetailTest {
    private MainActivity main;
    private CallShowDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        TestApp.startAgreed();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CallShowListFragment list = main.mCallShowFragment.mCallShowListFragment;
        // The list fills asynchronously; before it has items the view holder used below would be
        // null.
        TestApp.waitFor(() -> list.reviewAdapter.getItemCount() > 0);
        TestApp.click(list.rvReview.findViewHolderForAdapterPosition(1).itemView);
        // The detail activity is built from this exact intent, so it receives the position and
        // page extras that the list puts on it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        detail = Robolectric.buildActivity(CallShowDetailActivity.class, intent).setup().get();
        // Both fields must be set, because the tests read mCurrentCallShowItemView and tap buttons
        // inside it.
        TestApp.waitFor(() -> detail.mFragment.mCallShowDetailAdapter != null && detail.mFragment.mCurrentCallShowItemView != null);
    }

    @Test
    public void setsTheShownThemeAsTheCallShow() throws Exception {
        CallShowItemView item = detail.mFragment.mCurrentCallShowItemView;
        // Ties the test to the catalogue data: the theme at list position 1 must carry this title.
        assertEquals("夏日海风", item.getCallShowData().getTitle());
        // Granting every permission first lets the set button go straight to saving; the next test
        // grants none and sees the permission notice instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS);
        // Every tap on the set or ringtone button in this class comes after an idle of more than a
        // second.
        TestApp.idle(1100);
        TestApp.click(item.findViewById(R.id.btn_set));

        // The saved call-show data must point at the same video as the theme that was tapped.
        assertEquals(item.getCallShowData().getVideoUrl(), CallShowManager.getCallSetData().getInfo().getVideoUrl());
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("success"));
        // The ringtone is written later than the saved data, so the test waits for Settings.System
        // RINGTONE to be set instead of reading it at once.
        TestApp.waitFor(() -> Settings.System.getString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.System.RINGTONE) != null);
        // Once set, the button's label changes to the current-call-show text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.current_call_show),
                ((TextView) item.findViewById(R.id.btn_set)).getText().toString());
    }

    @Test
    public void asksForThePermissionsBeforeSetting() throws Exception {
        CallShowItemView item = detail.mFragment.mCurrentCallShowItemView;
        TestApp.idle(1100);
        TestApp.click(item.findViewById(R.id.btn_set));
        // With permissions missing, the tap shows a notice in the detail fragment's child fragment
        // manager, and its positive button leads to the system request.
        PermissionNoticeFragment notice = (PermissionNoticeFragment) detail.mFragment.getChildFragmentManager()
                .findFragmentByTag("PermissionNoticeFragment");
        TestApp.click(notice.getView().findViewById(R.id.tv_positive));
        ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        // Nothing is saved until the permission result arrives.
        assertEquals(null, CallShowManager.getCallSetData());

        // The shadow application is granted the permissions too, so later permission checks agree
        // with the result passed in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every requested permission
        // is reported as granted.
        int[] granted = new int[request.requestedPermissions.length];
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        TestApp.idle(100);
        assertEquals(item.getCallShowData().getVideoUrl(), CallShowManager.getCallSetData().getInfo().getVideoUrl());
    }

    @Test
    public void theRingtoneButtonExplainsMissingStorageInACardOfItsWidth() throws Exception {
        // The test expects the ringtone tap to show NormalPermissionFragment, since no storage
        // permission is granted here.
        PermissionUtil.getPermissionList().clear();
        TestApp.idle(1100);
        TestApp.click(detail.mFragment.mCurrentCallShowItemView.findViewById(R.id.btn_set_voice));
        TestApp.idle(100);
        NormalPermissionFragment explain = (NormalPermissionFragment) detail.mFragment.getChildFragmentManager()
                .findFragmentByTag("NormalPermissionFragment");
        // The explanation card must be exactly 300 dp wide, as converted by DisplayUtils.dp2px.
        assertEquals(DisplayUtils.dp2px(300), explain.getView().getWidth());
    }

    @Test
    public void theWallpaperButtonOffersTheThemesVideoAsLiveWallpaper() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestApp.click(detail.mFragment.mCurrentCallShowItemView.findViewById(R.id.btn_wallpaper));
        // peek leaves the intent in the queue, so getNextStartedActivity below returns the same
        // one once it carries videoPath.
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null
                && shadowOf(main).peekNextStartedActivity().hasExtra("videoPath"));
        Intent translate = shadowOf(main).getNextStartedActivity();
        assertTrue(translate.getStringExtra("videoPath").endsWith(".mp4"));
        WallPaperTranslateActivity picker = Robolectric.buildActivity(WallPaperTranslateActivity.class, translate).setup().get();
        // The picker may start other activities for a result first; the loop skips them until the
        // live wallpaper chooser appears. If it never appears, the call returns null and
        // chooser.intent throws.
        ShadowActivity.IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();
        while (!WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER.equals(chooser.intent.getAction())) {
            chooser = shadowOf(picker).getNextStartedActivityForResult();
        }
        // The chooser must be told to preview VideoWallpaperService from this app.
        assertEquals(new ComponentName(picker, VideoWallpaperService.class),
                chooser.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // WallpaperManagerHelper must hold the same video path as the pending wallpaper.
        assertEquals(translate.getStringExtra("videoPath"), WallpaperManagerHelper.getInstance().getPendingWallpaper().videoPath);
    }
}
