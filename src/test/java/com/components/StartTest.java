/*
 * Tests the first launch and the consent flow under Robolectric. A local click helper runs the
 * main looper after each tap, so posted work finishes before the asserts. The first test gives
 * consent and follows the splash to the main screen and its started service. It then walks the
 * tabs and news categories, checks the network toast, and shows that a second splash skips
 * consent. The second test opens both policy pages from the consent dialog and then declines.
 */
package com.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.blingbling.show.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static void click(View view) {
        // Everything queued on the main looper runs before this returns, so handlers posted by the
        // click have run.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View consentView(SplashActivity splash) {
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("userAgreementPrivacyFragment");
        // Null when the consent dialog was never added, which is how a launch after consent is
        // told apart.
        return dialog == null ? null : dialog.getView();
    }

    @Test
    public void consentOpensMainScreenAndIsAskedOnce() {
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        View consent = consentView(first.get());
        // Tapping ea before cm may only show the toast; no activity and no service may start yet.
        click(consent.findViewById(R.id.ea));
        assertEquals("请仔细阅读并勾选我已阅读", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(first.get()).getNextStartedActivity());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        click(consent.findViewById(R.id.cm));
        click(consent.findViewById(R.id.ea));
        // The main screen intent only appears after the looper runs 3 seconds of scheduled work,
        // and the splash is then finishing.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        Intent main = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(first.get().isFinishing());
        first.destroy();
        // With the consent given, the call show's service keeps its notification in the foreground.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CallShowService.class.getName(), service.getComponent().getClassName());
        // The service intent is only recorded, so create() runs it before its foreground
        // notification can be checked.
        CallShowService callShowService = Robolectric.buildService(CallShowService.class, service).create().get();
        assertNotNull(shadowOf(callShowService).getLastForegroundNotification());

        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Five tab entries with the first selected; the click on cw moves both the tab strip and
        // the ViewPager to index 3.
        assertEquals(5, mainActivity.mTabLayout.beans.size());
        assertEquals(0, mainActivity.mTabLayout.mSelectPos);
        click(mainActivity.findViewById(R.id.cw));
        assertEquals(3, mainActivity.mTabLayout.mSelectPos);
        assertEquals(3, mainActivity.mViewPager.getCurrentItem());
        // Tab 3 is the news page with its category strip, the first category selected.
        assertEquals(8, mainActivity.mNewsFragment.mAdapter.getItemCount());
        assertEquals("热点", mainActivity.mNewsFragment.mAdapter.getItem(0).getName());
        // The news feed below the strip follows the picked category.
        assertEquals("暂无热点新闻", ((TextView) mainActivity.mNewsFragment.containerNews.getChildAt(0)).getText().toString());
        // Picking the category at adapter position 1 leaves exactly one child in the feed
        // container: that category's empty-state text.
        click(mainActivity.mNewsFragment.rvType.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(1, mainActivity.mNewsFragment.containerNews.getChildCount());
        assertEquals("暂无娱乐新闻", ((TextView) mainActivity.mNewsFragment.containerNews.getChildAt(0)).getText().toString());

        // Losing the network is told.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // The shadow's network info is set to null first, so there is no active network when the
        // broadcast arrives; idling runs the receiver.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NetworkChangeReceiver.NETWORK_TIPS, ShadowToast.getTextOfLatestToast());

        // A new splash in the same test finds consent stored, shows no dialog and starts
        // MainActivity without any idling.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(consentView(second));
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consentLinksOpenThePagesAndDisagreeClosesTheSplash() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        View consent = consentView(splash.get());
        click(consent.findViewById(R.id.n9));
        // The agreement page must be the next start request after the click, read from the
        // application's queue; its WebView loads a bundled asset file.
        Intent agreement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserPrivacyActivity page = Robolectric.buildActivity(UserPrivacyActivity.class, agreement).setup().get();
        assertEquals("file:///android_asset/user_agreement.html",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The back image finishes the page.
        click(page.findViewById(R.id.img_back));
        assertTrue(page.isFinishing());

        click(consent.findViewById(R.id.n8));
        Intent policy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SecurityPrivacyActivity.class.getName(), policy.getComponent().getClassName());
        SecurityPrivacyActivity policyPage = Robolectric.buildActivity(SecurityPrivacyActivity.class, policy).setup().get();
        assertEquals("file:///android_asset/privacy_policy.html",
                shadowOf((WebView) policyPage.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Visiting both pages leaves the splash open; the following click must then show the
        // R.string.bf toast and finish it.
        assertFalse(splash.get().isFinishing());
        click(consent.findViewById(R.id.eb));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.bf), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.get().isFinishing());
        splash.destroy();
    }
}
