/*
 * Drives the app's install and uninstall popups under Robolectric. setUp gives consent, runs the
 * deferred start-up and registers two fake packages in the shadow package manager. Each test then
 * sends a package broadcast and follows the activities it starts. nextStarted reads the queued
 * start requests one at a time, and result builds the result screen from the next one, so the
 * order of calls decides which intent each step sees. A third test checks that the switch-ad
 * splash closes by itself.
 */
package com.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.a.b.MyApplication;
import com.zentetec.xy.R;

import defaultpackage.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {
    private static final String GAME = "com.example.game";
    // Each test installs its own app: the receiver shows one popup per app in two minutes.
    private static final String NOTES = "com.example.notes";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Consent is stored before startDeferredInit, so the deferred start-up runs with it
        // already given.
        AppPrefs.setAgreePrivacyAndAgreement("Agree");
        ((MyApplication) app).startDeferredInit();
        install(GAME, "小游戏");
        install(NOTES, "记事本");
    }

    private void install(String packageName, String label) {
        // Only packageName, firstInstallTime and the label are filled in, and firstInstallTime is
        // the moment setUp runs.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = System.currentTimeMillis();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private Intent nextStarted() throws Exception {
        // The one-element array lets the lambda store the intent it reads, since a lambda may only
        // capture effectively final locals. getNextStartedActivity removes the intent it returns,
        // so each call yields the next start request and never the same one twice.
        Intent[] next = new Intent[1];
        TestApp.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The result screen, once its count-down has shown the close button.
     */
    private InstallResultActivity result() throws Exception {
        // The content is visible as soon as the screen is set up, but the close button only has to
        // be visible after TestApp.idle(4100).
        InstallResultActivity result = Robolectric.buildActivity(InstallResultActivity.class, nextStarted()).setup().get();
        assertEquals(View.VISIBLE, result.mRlContent.getVisibility());
        TestApp.idle(4100);
        assertEquals(View.VISIBLE, result.mCancelView.getVisibility());
        return result;
    }

    @Test
    public void anotherAppInstalledLeadsToTheCleanPopupAndItsResult() throws Exception {
        // The package name goes in a package: URI, the form the platform uses for package
        // broadcasts.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + NOTES)));
        Intent popup = nextStarted();
        assertEquals(InstallActivity.class.getName(), popup.getComponent().getClassName());
        InstallActivity install = Robolectric.buildActivity(InstallActivity.class, popup).setup().get();
        // The popup text must carry the label given to NOTES in setUp.
        assertTrue(((TextView) install.findViewById(R.id.content)).getText().toString().contains("记事本"));
        TestApp.click(install.findViewById(R.id.clean_up));

        InstallResultActivity result = result();
        assertTrue(result.mTvDesc.getText().toString().startsWith("已为您清理安装包残留"));
        TestApp.click(result.mCancelView);
        assertTrue(result.isFinishing());
    }

    @Test
    public void theSwitchAdScreenClosesWithoutAnAd() {
        // Built without an intent, and with no ad shown, the screen must be finishing after
        // TestApp.idle(3100).
        SplashSwitchAdActivity splash = Robolectric.buildActivity(SplashSwitchAdActivity.class).setup().get();
        TestApp.idle(3100);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anAppRemovedLeadsToTheUninstallPopupAndItsResult() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + GAME)));
        // The add popup for GAME is read and dropped first, so the next intent read is the one the
        // removal causes.
        nextStarted();
        // The package leaves the package manager before the removal broadcast, yet the popup's
        // applicationUninstallName extra must still hold the label set in setUp.
        shadowOf(app.getPackageManager()).removePackage(GAME);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + GAME)));
        Intent popup = nextStarted();
        assertEquals("小游戏", popup.getStringExtra("applicationUninstallName"));
        ActivityController<UninstallActivity> uninstall = Robolectric.buildActivity(UninstallActivity.class, popup).setup();
        TestApp.click(uninstall.get().findViewById(R.id.clean_up));
        // The result screen is built only after the popup has finished.
        TestApp.waitFor(() -> uninstall.get().isFinishing());
        assertTrue(result().mTvDesc.getText().toString().startsWith("已为您清理卸载残留"));
    }
}
