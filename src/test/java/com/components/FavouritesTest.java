/*
 * Tests the favourites and uploads lists, both reached through the settings tab and one of its
 * rows. One path likes a theme on the detail screen, finds it under favourites and deletes it
 * again. The other, previewOfALocalVideo, goes from the upload row to VideoUploadActivity, which
 * asks VideoListActivity for a result. Tapping a clip there opens the detail preview with its
 * upload button. The upload tests then check the copy stored by the local test server, the uploads
 * list, and the failure path with the catalogue stopped.
 */
package com.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telderix.show.R;

import defaultpackage.CallShowManager;
import defaultpackage.ClassifyReviewCache;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.startAgreed();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Taps a row of the settings tab and opens the favourites screen that it starts.
     */
    private MyFavoriteFragment openFromSettings(int row) throws Exception {
        TestApp.click(main.findViewById(R.id.cv));
        TestApp.click(main.findViewById(row));
        MyFavoriteActivity favourites = Robolectric.buildActivity(MyFavoriteActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The first fragment in mFragments is the list these tests inspect.
        MyFavoriteFragment list = (MyFavoriteFragment) favourites.mFragments.get(0);
        // Gives the list time to load its data.
        TestApp.idle(700);
        return list;
    }

    @Test
    public void aLikedThemeIsListedUnderFavouritesAndDeleteRemovesIt() throws Exception {
        CallShowListFragment tab = main.mCallShowFragment.mCallShowListFragment;
        TestApp.waitFor(() -> tab.reviewAdapter.getItemCount() > 0);
        TestApp.click(tab.rvReview.findViewHolderForAdapterPosition(1).itemView);
        CallShowDetailActivity detail = Robolectric.buildActivity(CallShowDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestApp.waitFor(() -> detail.mFragment.mCurrentCallShowItemView != null);
        CallShowItemView item = detail.mFragment.mCurrentCallShowItemView;
        TestApp.click(item.findViewById(R.id.btn_like));
        // Gives the like time to be stored before the favourites screen reads it.
        TestApp.idle(600);

        MyFavoriteFragment list = openFromSettings(R.id.settings_collect);
        assertEquals(1, list.favouriteAdapter.getItemCount());
        assertEquals(item.getCallShowData().getVideoUrl(), list.likeData.get(0).getVideoUrl());
        assertEquals(View.GONE, list.mEmptyView.getVisibility());
        // The list is measured and laid out by hand at 720 by 1280 so its rows have view holders;
        // without a layout, findViewHolderForAdapterPosition returns null.
        list.rvFavourite.measure(0, 0);
        list.rvFavourite.layout(0, 0, 720, 1280);
        TestApp.click(list.rvFavourite.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete));
        assertEquals(0, list.favouriteAdapter.getItemCount());
        assertEquals(View.VISIBLE, list.mEmptyView.getVisibility());
        // Deleting a favourite also empties the show list in ClassifyReviewCache, so both lists
        // must agree.
        assertEquals(0, ClassifyReviewCache.getInstance().getShowList().size());
    }

    /**
     * Settings, upload row, the video list, the second short clip: its preview with the upload button.
     */
    private CallShowDetailActivity previewOfALocalVideo() throws Exception {
        Robolectric.setupContentProvider(TestApp.Media.class, "media");
        // Only read access is needed to list local videos.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        TestApp.click(main.findViewById(R.id.cv));
        TestApp.click(main.findViewById(R.id.settings_upload));
        VideoUploadActivity upload = Robolectric.buildActivity(VideoUploadActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The upload screen asks for a video with a start-for-result; its intent is used to build
        // the video list.
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class, pick.intent).setup().get();
        TestApp.waitFor(() -> videos.rvVideo.getAdapter() != null);
        // The media provider supplies two short clips.
        assertEquals(2, videos.rvVideo.getAdapter().getItemCount());
        videos.rvVideo.measure(0, 0);
        videos.rvVideo.layout(0, 0, 720, 1280);
        // Position 1 is the second clip, which the upload test later compares with TestApp.CLIP2.
        TestApp.click(videos.rvVideo.findViewHolderForAdapterPosition(1).itemView);

        return Robolectric.buildActivity(CallShowDetailActivity.class, shadowOf(videos).getNextStartedActivity()).setup().get();
    }

    @Test
    public void anUploadedLocalVideoIsKeptByTheServerAndListedUnderMyUploads() throws Exception {
        CallShowDetailActivity preview = previewOfALocalVideo();
        TestApp.click(preview.mFragment.mBtnUpload);
        // A successful upload adds an entry to CallShowManager's favourite list, which the test
        // waits for.
        TestApp.waitFor(() -> !CallShowManager.getFavoriteList().isEmpty());
        try (InputStream stored = new URL("http://127.0.0.1:8090/files/upload1-video3.mp4").openStream()) {
            // The file the server sends back must have the same byte count as CLIP2 on disk.
            // readAllBytes needs Java 9 or later.
            assertEquals(new File(TestApp.CLIP2).length(), stored.readAllBytes().length);
        }

        // The uploads row lists the new video, whose URL ends in the uploaded clip's name.
        MyFavoriteFragment list = openFromSettings(R.id.settings_show);
        assertEquals(1, list.favouriteAdapter.getItemCount());
        assertTrue(list.likeData.get(0).getVideoUrl().endsWith("video3.mp4"));
    }

    @Test
    public void aFailedUploadEndsTheOverlayAndSaysSo() throws Exception {
        CallShowDetailActivity preview = previewOfALocalVideo();
        // The try/finally restarts the catalogue even if an assertion fails.
        TestApp.stopCatalogue();
        try {
            TestApp.click(preview.mFragment.mBtnUpload);
            // A failed upload must hide the uploading overlay, show the upload-failed toast and
            // add nothing to the favourites.
            TestApp.waitFor(() -> preview.mFragment.mContainerUploading.getVisibility() == View.GONE);
            assertEquals(preview.getString(R.string.upload_fail), ShadowToast.getTextOfLatestToast());
            assertTrue(CallShowManager.getFavoriteList().isEmpty());
        } finally {
            TestApp.startCatalogue();
        }
    }
}
