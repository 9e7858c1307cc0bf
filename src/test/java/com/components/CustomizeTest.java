/*
 * Tests the custom call-show screen, opened from the list fragment's btn2. setUp grants every
 * phone, storage and contacts permission, so no prompt interrupts the flow. open() builds
 * CallShowCustomizeActivity from the started intent and waits for its progress bar to hide.
 * pickAndApply taps one video in the bottom list and then the apply button. Local videos come from
 * the TestApp.Media provider and contact picks from TestApp.Contacts. The results are read back
 * through CallShowManager and TestApp.ringingVideo for a given number.
 */
package com.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telderix.show.R;

import defaultpackage.CallShowManager;
import defaultpackage.ContactSetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CustomizeTest {
    @Before
    public void setUp() throws Exception {
        TestApp.startAgreed();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    private CallShowCustomizeFragment open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CallShowListFragment list = main.mCallShowFragment.mCallShowListFragment;
        TestApp.waitFor(() -> list.reviewAdapter.getItemCount() > 0);
        TestApp.click(list.getView().findViewById(R.id.btn2));
        Intent intent = shadowOf(main).getNextStartedActivity();
        CallShowCustomizeActivity activity = Robolectric.buildActivity(CallShowCustomizeActivity.class, intent).setup().get();
        CallShowCustomizeFragment customize = activity.mFragment;
        // A hidden progress bar marks the end of loading; only then is the list or the empty view
        // final.
        TestApp.waitFor(() -> customize.mPb.getVisibility() == View.GONE);
        return customize;
    }

    private static void pickAndApply(CallShowCustomizeFragment customize, int position) throws Exception {
        TestApp.click(customize.mBottomListRecyclerView.findViewHolderForAdapterPosition(position).itemView);
        // Picking a video hides the empty view and shows the apply button.
        assertEquals(View.GONE, customize.llEmpty.getVisibility());
        assertEquals(View.VISIBLE, customize.tvApply.getVisibility());
        // The set button takes one tap a second.
        Thread.sleep(1000);
        TestApp.click(customize.tvApply);
        // Gives the apply step time to save before the caller checks the result.
        TestApp.idle(600);
    }

    @Test
    public void listsTheShortLocalVideosAndAppliesThePickedOneToAllCalls() throws Exception {
        // MediaStore uses the authority "media", so registering the provider under that name
        // routes the screen's video queries to it.
        Robolectric.setupContentProvider(TestApp.Media.class, "media");
        CallShowCustomizeFragment customize = open();
        // Two videos are expected in the bottom list from this provider.
        assertEquals(2, customize.mBottomListRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, customize.mBottomListRecyclerView.getVisibility());

        pickAndApply(customize, 0);
        assertEquals(TestApp.CLIP, CallShowManager.getCallSetData().getInfo().getVideoUrl());
        // With no contact chosen, the pick applies to every caller, so the ringing screen for the
        // test number plays it.
        assertEquals(TestApp.CLIP, TestApp.ringingVideo(TestApp.NUMBER));
    }

    @Test
    public void appliesALaterPickToOneContactOnly() throws Exception {
        Robolectric.setupContentProvider(TestApp.Media.class, "media");
        // ContactsContract uses the authority com.android.contacts, so the contact picked below is
        // looked up in this provider.
        Robolectric.setupContentProvider(TestApp.Contacts.class, "com.android.contacts");
        CallShowCustomizeFragment customize = open();
        pickAndApply(customize, 0);
        pickAndApply(customize, 1);
        // The preview plays the later pick.
        assertEquals(TestApp.CLIP2, ReflectionHelpers.getField(customize.mVideoPlayerView, "mPath"));

        // After the second apply, the test uses the dialog held in mThemeSetDialog to pick between
        // one contact and all calls.
        ContactSetDialog dialog = customize.mThemeSetDialog;
        // Choosing the contact option starts a system pick for a result.
        TestApp.click(dialog.getDialog().findViewById(R.id.radio_type_contact));
        Activity activity = customize.getActivity();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Returns contact 1 of the test provider as the picked contact.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/contacts/1")));
        assertEquals(true, dialog.isTypeContact());
        TestApp.click(dialog.getDialog().findViewById(R.id.btn_sure));

        // The contact's number now rings with the later clip, while any other number, such as
        // 10086, keeps the first pick.
        assertEquals(TestApp.CLIP2, TestApp.ringingVideo(TestApp.NUMBER));
        assertEquals(TestApp.CLIP, TestApp.ringingVideo("10086"));
    }

    @Test
    public void withoutShortVideosItShowsTheEmptyView() throws Exception {
        // No media provider is registered here, so no videos are found and the empty view shows.
        CallShowCustomizeFragment customize = open();
        assertEquals(View.VISIBLE, customize.llEmpty.getVisibility());
        assertEquals(View.VISIBLE, customize.btnEmpty.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.customize_call_show_no_element),
                customize.tvEmpty.getText().toString());
        // The empty view's button closes the screen, and no call show is saved.
        TestApp.click(customize.btnEmpty);
        assertEquals(true, customize.getActivity().isFinishing());
        assertNull(CallShowManager.getCallSetData());
    }
}
