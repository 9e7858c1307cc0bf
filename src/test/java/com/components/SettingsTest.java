/*
 * Checks MainActivity's settings page. setUp gives consent through TestApp, puts a 3 MB file in
 * the cache directory, opens the page and takes the fifth fragment as SettingsFragment. The tests
 * then clear the cache, switch the call show off, and follow the about screen to the privacy
 * pages, with dialog finding the page's dialogs by tag.
 */
package com.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.telderix.show.R;

import defaultpackage.CallShowManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity main;
    private SettingsFragment settings;

    @Before
    public void setUp() throws Exception {
        TestApp.startAgreed();
        // 3 × 1024 × 1024 = 3,145,728 bytes, which the page shows as 3.0MB.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.tmp").toPath(), new byte[3 * 1024 * 1024]);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(main.findViewById(R.id.cv));
        // After the click on cv, index 4 of the fragment list must be the settings page, or the
        // cast throws.
        settings = (SettingsFragment) main.getSupportFragmentManager().getFragments().get(4);
        TestApp.idle(10);
    }

    private DialogFragment dialog(String tag) {
        // Gives null when no dialog with that tag is shown, and the caller's getView call then
        // throws.
        return (DialogFragment) settings.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void showsTheCacheSizeAndClearsIt() {
        assertEquals("3.0MB", settings.tvValueCache.getText().toString());
        TestApp.click(settings.settingsCache);
        TestApp.click(dialog("cacheDialogFragment").getView().findViewById(R.id.tv_sure));
        // After confirming, the size reads 0.0KB, so the file written in setUp is gone with the
        // rest of the cache.
        assertEquals("0.0KB", settings.tvValueCache.getText().toString());
        assertEquals("清除完毕", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turningTheCallShowOffStopsItOnIncomingCalls() {
        // A contacts provider from TestApp is registered under the contacts authority, and
        // READ_PHONE_STATE is granted, before any call is simulated.
        Robolectric.setupContentProvider(TestApp.Contacts.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        CallSetData data = new CallSetData();
        MainClassifyReviewResponse.ShowListBean theme = new MainClassifyReviewResponse.ShowListBean();
        theme.setVideoUrl(TestApp.CLIP);
        data.setInfo(theme);
        CallShowManager.saveCallSetData(data);
        // Before the switch, a call from NUMBER picks CLIP as its video, so the null view later
        // comes from the switch alone.
        assertEquals(TestApp.CLIP, TestApp.ringingVideo(TestApp.NUMBER));

        TestApp.click(settings.settingsApplySwitch);
        // The close dialog is answered through its tv_cancel view.
        TestApp.click(dialog("close").getView().findViewById(R.id.tv_cancel));
        TestApp.ring(TestApp.NUMBER);
        assertNull(TestApp.ringingView());
        // Puts the phone state back to idle for the same number after the check.
        TestApp.phoneState(TelephonyManager.CALL_STATE_IDLE, TestApp.NUMBER);
    }

    @Test
    public void aboutOpensThePrivacyPages() {
        TestApp.click(settings.settingsAbout);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestApp.click(about.findViewById(R.id.container_security_privacy));
        Intent policy = shadowOf(about).getNextStartedActivity();
        assertEquals(SecurityPrivacyActivity.class.getName(), policy.getComponent().getClassName());
        TestApp.click(about.findViewById(R.id.container_user_privacy));
        Intent agreement = shadowOf(about).getNextStartedActivity();
        UserPrivacyActivity page = Robolectric.buildActivity(UserPrivacyActivity.class, agreement).setup().get();
        // The agreement page must load a URL ending in user_agreement.html, while the policy link
        // is only checked for its target class.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("user_agreement.html"));
    }
}
