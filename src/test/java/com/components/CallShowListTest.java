/*
 * Tests the theme list inside MainActivity: the category tabs (rvTab with guideBeanList), the
 * paged theme list (reviewAdapter and mPageRecordList) driven by drags on refreshLayout, opening
 * the detail screen with its extras, and what is kept or rolled back when loading fails. Opening
 * the screen is split out of setUp so that one test can change the stored start count before
 * MainActivity is built.
 */
package com.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.telderix.show.R;

import defaultpackage.AppPrefs;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallShowListTest {
    private MainActivity main;
    private CallShowListFragment list;

    @Before
    public void setUp() throws Exception {
        TestApp.startAgreed();
    }

    private void start() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.mCallShowFragment.mCallShowListFragment;
        // Each test starts only after the first page has arrived.
        TestApp.waitFor(() -> list.reviewAdapter.getItemCount() > 0);
    }

    @Test
    public void browsesCategoriesAndPagesAndOpensATheme() throws Exception {
        start();
        // The first load gives 10 categories and a first page of 20 themes.
        assertEquals(10, list.guideBeanList.size());
        assertEquals(20, list.reviewAdapter.getItemCount());
        // The bundled first theme plays from the app's assets.
        assertEquals("file:///android_asset/cache_videos/4d3bdc04ee07378e0325bc428f5cba30.mp4",
                list.reviewBeanList.get(0).getVideoUrl());

        // At the end, a drag down scrolls back and loads nothing; a drag up loads the next page.
        list.rvReview.scrollToPosition(19);
        TestApp.idle(100);
        // At the end of the list a downward drag of 200 pulls back rather than loading, so the
        // count stays at 20. The real sleep plus idle give any load time to show up before the
        // check.
        TestApp.drag(list.refreshLayout, 200);
        Thread.sleep(300);
        TestApp.idle(300);
        assertEquals(20, list.reviewAdapter.getItemCount());
        list.rvReview.scrollToPosition(19);
        TestApp.idle(100);
        // An upward drag at the end loads page 2, which has 4 themes: 20 + 4 = 24. mPageRecordList
        // then records pages 1 and 2.
        TestApp.drag(list.refreshLayout, -200);
        TestApp.waitFor(() -> list.reviewAdapter.getItemCount() == 24);
        assertEquals(Arrays.asList(1, 2), list.mPageRecordList);

        // Scrolling back lays out the first rows again; findViewHolderForAdapterPosition returns
        // null for rows not laid out.
        list.rvReview.scrollToPosition(0);
        TestApp.idle(100);
        TestApp.click(list.rvReview.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CallShowDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped position and the list of loaded pages, so the
        // detail screen can page the same way.
        assertEquals(1, detail.getIntExtra("ex_position", -1));
        assertEquals(Arrays.asList(1, 2), detail.getIntegerArrayListExtra("ex_page_record"));

        RecyclerView tabs = list.rvTab;
        TestApp.click(tabs.findViewHolderForAdapterPosition(1).itemView);
        // Tapping the tab at position 1 switches mType to 2, and that category has 3 themes.
        TestApp.waitFor(() -> list.mType == 2 && list.reviewAdapter.getItemCount() == 3);
        assertTrue(list.guideBeanList.get(1).isSelect());

    }

    @Test
    public void aFailedCategoryLoadMovesTheHighlightAndTheTypeBack() throws Exception {
        start();
        // The try/finally restarts the catalogue even if an assertion fails, so later tests still
        // get data.
        TestApp.stopCatalogue();
        try {
            TestApp.click(list.rvTab.findViewHolderForAdapterPosition(3).itemView);
            // After a failed category load, the highlight returns to the first category and the
            // no-data toast shows.
            TestApp.waitFor(() -> list.guideBeanList.get(0).isSelect());
            assertEquals(main.getString(R.string.no_data_tv), ShadowToast.getTextOfLatestToast());
            TestApp.click(list.rvReview.findViewHolderForAdapterPosition(1).itemView);
            // ex_type 1 is the first category's type, which shows that mType was rolled back along
            // with the highlight.
            assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("ex_type", -1));
        } finally {
            TestApp.startCatalogue();
        }
    }

    @Test
    public void aFailedLoadMoreKeepsACategoryThatHasLoaded() throws Exception {
        start();
        TestApp.click(list.rvTab.findViewHolderForAdapterPosition(1).itemView);
        TestApp.waitFor(() -> list.mType == 2 && list.reviewAdapter.getItemCount() == 3);
        TestApp.stopCatalogue();
        try {
            // Scrolling to the last of the 3 themes puts the list at its end, so the upward drag
            // asks for more.
            list.rvReview.scrollToPosition(2);
            TestApp.idle(100);
            TestApp.drag(list.refreshLayout, -200);
            TestApp.waitFor(() -> main.getString(R.string.no_data_tv).equals(ShadowToast.getTextOfLatestToast()));
            // A failed load-more keeps the category that had already loaded, both highlighted and
            // as mType.
            assertTrue(list.guideBeanList.get(1).isSelect());
            assertEquals(2, list.mType);
        } finally {
            TestApp.startCatalogue();
        }
    }

    @Test
    public void aLaterStartWithoutACallShowOffersThemeCards() throws Exception {
        // Raising the start count before the screen is built makes this start count as a later
        // one; with no call show set, the theme cards dialog is expected.
        AppPrefs.incrementMainActivityStartCount();
        start();
        TestApp.idle(100);
        BackHomeCardShowDialog cards = (BackHomeCardShowDialog) main.mCallShowFragment.getChildFragmentManager()
                .findFragmentByTag("show_back_home_card");
        TestApp.click(cards.tvSet);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CallShowDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The cards' set button opens the detail screen at position 5.
        assertEquals(5, detail.getIntExtra("ex_position", -1));
        // Any of the three states counts as closed, since a dismissal can still be pending when
        // this line runs.
        assertTrue(cards.isRemoving() || cards.getDialog() == null || !cards.getDialog().isShowing());
    }
}
