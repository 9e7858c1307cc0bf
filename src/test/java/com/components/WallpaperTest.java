/*
 * Robolectric tests for the wallpaper tab, run against the local catalogue. setUp opens
 * MainActivity, switches to the wallpaper tab and waits until its grid has items; open then clicks
 * a grid cell and builds the detail activity from the intent that MainActivity recorded as
 * started. The tests cover browsing categories, liking and unliking, setting a live or lock-screen
 * wallpaper, saving and sharing, and picking a gallery photo. drawnByService checks what
 * CallShowWallService really renders by letting its engine draw into a bitmap through a proxied
 * SurfaceHolder.
 */
package com.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.provider.MediaStore;
import android.service.wallpaper.WallpaperService;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;

import com.blingbling.show.R;
import com.evvemex.camera.wallpaper.CallShowWallService;
import com.evvemex.camera.wallpaper.CustomWallPaperActivity;

import java.io.File;
import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Native graphics mode makes Bitmap and Canvas hold real pixels, which the getPixel comparisons
 * with decoded images depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    private MainActivity main;
    private WallPaperFragment tab;

    @Before
    public void setUp() throws Exception {
        TestApp.startAgreed();
        // Granting storage up front stops the permission screen from interrupting downloads and
        // saves.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the bottom tab R.id.cy is what adds the wallpaper fragment, which setUp then
        // takes as fragment index 1.
        TestApp.click(main.findViewById(R.id.cy));
        tab = (WallPaperFragment) main.getSupportFragmentManager().getFragments().get(1);
        // The catalogue loads off the main thread, so setUp polls until the adapter exists and
        // holds at least one item.
        TestApp.waitFor(() -> tab.listAdapter != null && tab.listAdapter.getItemCount() > 0);
    }

    /**
     * Opens the wallpaper at this grid position in the detail pager.
     */
    private WallPagerDetailActivity open(int position) throws Exception {
        // Idling lets the RecyclerView lay out; findViewHolderForAdapterPosition gives null for a
        // position that has no laid-out holder.
        TestApp.idle(20);
        TestApp.click(tab.rvReview.findViewHolderForAdapterPosition(position).itemView);
        // Robolectric records startActivity rather than launching the activity, so the test builds
        // the detail screen itself from the same intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        WallPagerDetailActivity detail = Robolectric.buildActivity(WallPagerDetailActivity.class, intent).setup().get();
        // mBean is filled asynchronously, so callers can rely on it only after this wait.
        TestApp.waitFor(() -> detail.mBean != null);
        return detail;
    }

    /**
     * Taps "set" and, in the dialog that follows, the button with this id.
     */
    private static void setFromDialog(WallPagerDetailActivity detail, int button) {
        TestApp.click(detail.setWallPaper);
        // The 600 ms of looper time let the dialog fragment be added; otherwise findFragmentByTag
        // would give null.
        TestApp.idle(600);
        WallPaperFunctionFragment dialog = (WallPaperFunctionFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("WallPaperFunctionFragment");
        TestApp.click(dialog.getView().findViewById(button));
    }

    @Test
    public void browsesCategoriesAndOpensAWallpaper() throws Exception {
        // The catalogue serves 10 categories, and the default category 0 has 6 wallpapers.
        assertEquals(10, tab.wallPaperTypeList.size());
        assertEquals(6, tab.listAdapter.getItemCount());
        TestApp.click(tab.rvTab.findViewHolderForAdapterPosition(2).itemView);
        // Clicking category position 2 must both change mType and reload the list, which then
        // holds 3 wallpapers.
        TestApp.waitFor(() -> tab.mType == 2 && tab.listAdapter.getItemCount() == 3);
        assertTrue(tab.wallPaperBeanList.get(1).getLargeUrl().endsWith("wp4.png"));

        WallPagerDetailActivity detail = open(1);
        // Category 2 follows the 6 wallpapers of category 0 and the 3 of category 1.
        assertEquals(10, detail.viewPager.getCurrentItem());
        assertEquals(tab.wallPaperBeanList.get(1).getLargeUrl(), detail.mBean.getLargeUrl());
    }

    @Test
    public void aLikedWallpaperIsListedUnderFavouritesUntilUnliked() throws Exception {
        WallPagerDetailActivity detail = open(2);
        // The first tap on tvCollect likes the wallpaper; the same tap at the end of the test
        // unlikes it.
        TestApp.click(detail.tvCollect);
        TestApp.click(main.findViewById(R.id.cv));
        TestApp.click(main.findViewById(R.id.settings_collect));
        MyFavoriteActivity favourites = Robolectric.buildActivity(MyFavoriteActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Page 1 of the favourites pager is the wallpaper list; its content is read only after 700
        // ms of looper time have passed.
        favourites.mViewPager.setCurrentItem(1);
        WallpaperFavoriteFragment list = (WallpaperFavoriteFragment) favourites.mFragments.get(1);
        TestApp.idle(700);
        assertEquals(1, list.likeData.size());
        assertEquals(detail.mBean.getLargeUrl(), list.likeData.get(0).getLargeUrl());

        TestApp.click(detail.tvCollect);
        // onResume is called by hand because the favourites screen never goes to the background
        // here, and the list is read again there.
        list.onResume();
        TestApp.idle(700);
        assertEquals(0, list.likeData.size());
        // An empty list shows mEmptyView.
        assertEquals(android.view.View.VISIBLE, list.mEmptyView.getVisibility());
    }

    /**
     * The colour at the middle of what the wallpaper service draws on a 90 x 160 screen.
     */
    private static int drawnByService() {
        Bitmap screen = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        // Both lockCanvas overloads hand out a Canvas over screen, so whatever the engine draws
        // lands in the bitmap; every other holder call gets null.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) ->
                        method.getName().equals("lockCanvas") ? new Canvas(screen) : null);
        WallpaperService.Engine engine = Robolectric.setupService(CallShowWallService.class).onCreateEngine();
        // Attached as the system attaches it to the home screen, not to the chooser's preview.
        ReflectionHelpers.setField(engine, "mIWallpaperEngine",
                Shadow.newInstanceOf("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
        // Reporting a 90 x 160 surface is what makes the engine draw; the pixel at (45, 80) is
        // then the screen centre.
        engine.onSurfaceChanged(holder, 0, 90, 160);
        return screen.getPixel(45, 80);
    }

    @Test
    public void setsAnImageAsTheLiveWallpaperThatTheServiceDraws() throws Exception {
        WallPagerDetailActivity detail = open(0);
        // Button R.id.to leads to the system's live wallpaper chooser, started for a result, with
        // CallShowWallService preselected.
        setFromDialog(detail, R.id.to);
        ShadowActivity.IntentForResult chooser = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.getAction());
        assertEquals(new ComponentName(detail, CallShowWallService.class),
                chooser.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // Passing RESULT_OK back, as the chooser would on acceptance, is what makes the detail
        // screen show the "success" fragment.
        shadowOf(detail).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        TestApp.idle(10);
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("success"));
        // The test expects the image's pixel at (90, 160) at the screen centre, so the service
        // must draw wp1.png and not some other picture.
        int expected = BitmapFactory.decodeFile("stubs/catalogue/files/wp1.png").getPixel(90, 160);
        assertEquals(expected, drawnByService());
    }

    @Test
    public void setsTheLockScreenToTheDownloadedWallpaper() throws Exception {
        // The lock-screen path is exercised with overlay permission granted.
        ShadowSettings.setCanDrawOverlays(true);
        WallPagerDetailActivity detail = open(0);
        setFromDialog(detail, R.id.tp);
        // The image is downloaded first, so success is awaited rather than checked at once.
        TestApp.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("success") != null);
        // The download is stored as WallPaper/wp1.png under external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "WallPaper/wp1.png").exists());
        // The lock screen shows the live wallpaper: the chooser sets the image service, which draws the image.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(detail, CallShowWallService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(BitmapFactory.decodeFile("stubs/catalogue/files/wp1.png").getPixel(90, 160), drawnByService());
    }

    @Test
    public void savesTheImageToTheGalleryAndSharingAsksForWeChat() throws Exception {
        WallPagerDetailActivity detail = open(0);
        TestApp.click(detail.tvSave);
        // Saving shows the R.string.fn toast and inserts into the external images table; index 0
        // of the insert statements is the first insert on this resolver.
        assertEquals(detail.getString(R.string.fn), ShadowToast.getTextOfLatestToast());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(detail.getContentResolver()).getInsertStatements().get(0).getUri());

        TestApp.click(detail.tvShare);
        ShareDialog share = (ShareDialog) detail.getSupportFragmentManager().findFragmentByTag("share");
        // Button R.id.jt in the "share" dialog shows the R.string.mk toast and dismisses the
        // dialog, which is why it is no longer added.
        TestApp.click(share.getView().findViewById(R.id.jt));
        assertEquals(detail.getString(R.string.mk), ShadowToast.getTextOfLatestToast());
        assertFalse(share.isAdded());
    }

    @Test
    public void setsAPhotoFromTheGalleryAsTheWallpaper() throws Exception {
        // Registering TestApp.Media under the "media" authority makes the activity's MediaStore
        // queries reach the fixed rows.
        Robolectric.setupContentProvider(TestApp.Media.class, "media");
        CustomWallPaperActivity.start(main);
        CustomWallPaperActivity custom = Robolectric.buildActivity(CustomWallPaperActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        android.support.v7.widget.RecyclerView strip = custom.findViewById(R.id.rvBottom);
        // The strip holds exactly the one row from the images query, the photo with id 7.
        TestApp.waitFor(() -> strip.getAdapter().getItemCount() == 1);
        TestApp.idle(20);
        TestApp.click(strip.findViewHolderForAdapterPosition(0).itemView);
        TestApp.click(custom.findViewById(R.id.tvSet));
        ShadowActivity.IntentForResult chooser = shadowOf(custom).getNextStartedActivityForResult();
        assertEquals(new ComponentName(custom, CallShowWallService.class),
                chooser.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        shadowOf(custom).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        TestApp.idle(10);
        assertNotNull(((FragmentActivity) custom).getSupportFragmentManager().findFragmentByTag("success"));
        // The service now draws the chosen photo, so its pixel at (90, 160) must appear at the
        // screen centre.
        assertEquals(BitmapFactory.decodeFile(TestApp.PHOTO).getPixel(90, 160), drawnByService());
    }
}
