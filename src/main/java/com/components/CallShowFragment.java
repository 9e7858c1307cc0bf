/*
 * Shows call-show content in a view pager with one or two pages, a custom tab strip and a settings
 * button. The first page show calls init, which builds the page list: the list fragment always
 * comes first, and the detail fragment is added second when showRecommendFragment is true. init
 * then wraps the list in ScreenSlidePagerAdapter, links the TabLayout and installs the custom tab
 * views. mTabSelectListener restyles the tabs, the status bar and the settings icon for the
 * selected position, and posts HideMainTabEvent. removeOrAddRecommendFragment rebuilds the adapter
 * when the page count no longer matches showRecommendFragment. It runs on becoming visible, on
 * resuming after a stop, and on AppStrategyUpdateEvent.
 */
package com.components;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telderix.show.R;
import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.utils.thread.ThreadPool;

import defaultpackage.AppContext;
import defaultpackage.DisplayUtils;
import defaultpackage.EventSubscriber;
import defaultpackage.BasePresenter;
import defaultpackage.StatisticsReporter;
import defaultpackage.EventDispatcher;
import defaultpackage.AppStrategyUpdateEvent;
import defaultpackage.ImmersionBarChangeEvent;
import defaultpackage.PauseVideoEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class CallShowFragment extends BaseMvpFragment {


    public static boolean isPageShowing;
    /**
     * Static, so other classes can read it; the settings click sets it to true and nothing in this
     * class sets it back.
     */
    public static boolean isSettingViewShow;
    /**
     * Pages in pager order, with index 0 always a CallShowListFragment. The adapter holds this
     * same list object, so adding or removing here changes its count.
     */
    public List<BaseFragment> mFragmentList;
    public TabLayout myTabLayout;
    public ViewPagerSlideForbid pagerSlideForbid;
    /**
     * Index-aligned with mFragmentList; getPageTitle, setTabSelect1 and setTabSelect2 read titles
     * by page index, so both lists must change together.
     */
    public List<String> mTitles = new ArrayList<>();
    /**
     * Makes init run once per instance, even though onPageShow can be reached many times, for
     * example through statisticShow.
     */
    public boolean mInit;
    /**
     * Kept even when it is not in the pager, so onActivityResult can always forward to it once
     * init has run.
     */
    public CallShowDetailFragment mCallShowDetailFragment;
    public ScreenSlidePagerAdapter mPagerAdapter;
    public CallShowListFragment mCallShowListFragment;
    /**
     * Set in onStop and cleared in onResume, so the tab re-check runs only when returning from a
     * stopped state, not on every resume.
     */
    public boolean onStop;
    /**
     * Mirrors the selected page (0 or 1); it is written by the tab listener, init and the reset
     * paths.
     */
    public int mCurrentItem = 0;
    public ImageView ivSetting;
    /**
     * While false, becoming visible and resuming after a stop both re-run
     * removeOrAddRecommendFragment; onUpdateTabEvent sets it to false.
     */
    public boolean hasUpdateTabStrategy;

    public static CallShowFragment newInstance() {
        return new CallShowFragment();
    }

    /**
     * No presenters are registered for this fragment.
     */
    @Override
    public void createPresenter(List<BasePresenter> presenters) {

    }

    public void onError(Throwable throwable) {

    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_call;
    }

    @Override
    public void initListener(View view) {
        // Reports the click, flags settings as shown and posts PauseVideoEvent before navigating.
        // The current pager index goes to SettingsFragment, and the host activity must be a
        // BaseMvpActivity for the cast to succeed.
        ivSetting.setOnClickListener(view1 -> {
            StatisticsReporter.report("HomePageSetting");
            isSettingViewShow = true;
            EventDispatcher.getDefault().post(new PauseVideoEvent(true));
            int currentItem = pagerSlideForbid.getCurrentItem();
            ((BaseMvpActivity) getActivity()).goToNextFragment(CallShowFragment.this, SettingsFragment.newInstance(currentItem));
        });
    }

    @Override
    public void initView(View view) {
        // Only looks up views here; pager setup waits for init. The tab strip starts hidden and is
        // shown only when page 1 is selected.
        myTabLayout = view.findViewById(R.id.my_tablayout);
        pagerSlideForbid = view.findViewById(R.id.pager);
        ivSetting = view.findViewById(R.id.iv_setting);
        myTabLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the rebuild happens (it returns true), the hint is not forwarded, because the
        // adapter was just replaced and page 0 re-selected.
        if (isVisibleToUser && !hasUpdateTabStrategy && removeOrAddRecommendFragment()) {
            return;
        }
        // Forwards the hint only to the first page, and only while tab 0 is selected. The null
        // checks cover calls that arrive before initView or init.
        if (myTabLayout != null && myTabLayout.getSelectedTabPosition() == 0 && mFragmentList != null)
            mFragmentList.get(0).setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Order matters here. The lists must be filled before the adapter is built, and
     * setupWithViewPager must create the tabs before setTabSelect1 and setTabSelect2 call getTabAt
     * on them.
     */
    private void init() {
        if (mInit)
            return;
        mInit = true;
        VideoUtils.initIjkPlayer();

        boolean recommendFragmentShow = showRecommendFragment();
        // Pages are built only when no list exists yet. With showRecommendFragment true, this
        // yields pages [list, detail] and two titles.
        if ((mFragmentList == null || mFragmentList.isEmpty())) {
            mFragmentList = new ArrayList<>();
            mTitles.add("\u5206\u7c7b");
            mCallShowListFragment = CallShowListFragment.newInstance(recommendFragmentShow);
            mFragmentList.add(mCallShowListFragment);
            // Created even when it is not shown, so it can receive activity results and is ready
            // if the page is added later.
            mCallShowDetailFragment = CallShowDetailFragment.newInstance(1,1001,1,0);
            if (recommendFragmentShow) {
                mTitles.add("\u63a8\u8350");
                mFragmentList.add(mCallShowDetailFragment);
            }
        }
        // Keeps one neighbour page alive, so with two pages neither is destroyed when switching.
        pagerSlideForbid.setOffscreenPageLimit(1);
        mPagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager(), mFragmentList, mTitles);
        pagerSlideForbid.setAdapter(mPagerAdapter);
        pagerSlideForbid.setSlide(true);
        pagerSlideForbid.setCurrentItem(0);
        mCurrentItem = 0;
        myTabLayout.setupWithViewPager(pagerSlideForbid);

        // The listener is added after setupWithViewPager, so the initial selection made during
        // setup does not reach it before the custom views exist.
        myTabLayout.addOnTabSelectedListener(mTabSelectListener);
        setTabSelect1();
        setTabSelect2();
    }

    /**
     * Triggers the one-time setup lazily, when the page is first shown instead of at view
     * creation.
     */
    @Override
    public void onPageShow() {
        super.onPageShow();
        init();
    }

    @Override
    public void onStop() {
        super.onStop();
        onStop = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the page count only after a real stop, and only while no strategy update is
        // pending handling.
        if (onStop) {
            onStop = false;
            if (!hasUpdateTabStrategy) {
                removeOrAddRecommendFragment();
            }
        }
    }

    /**
     * Runs this fragment's page-show logic (including init), then notifies the currently displayed
     * child page. Any exception from the index lookup or the child callback is caught and
     * discarded.
     */
    public void statisticShow() {
        onPageShow();
        if (mFragmentList != null) {
            try {
                mFragmentList.get(pagerSlideForbid.getCurrentItem()).onPageShow();
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the detail fragment whether or not it is currently one of the
        // pager's pages.
        if (mCallShowDetailFragment != null)
            mCallShowDetailFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delivered on the main thread; the status-bar font follows the event's dark-font flag.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onCallShowImmersionBarChange(ImmersionBarChangeEvent event) {
        // applied after a 500 ms delay, and skipped if the fragment has lost its activity by then
        ThreadPool.postDelayed(() -> {
            if (getActivity() == null) return;
            ImmersionBar.with(CallShowFragment.this)
                .statusBarDarkFont(event.isDarkFont())
                .init();
        }, 500);

    }

    /**
     * Because this returns true, removeOrAddRecommendFragment only ever takes its add branch, and
     * init always adds the second page.
     */
    public static boolean showRecommendFragment() {
        return true;
    }

    //是否动态更改tab
    private boolean removeOrAddRecommendFragment() {
        boolean isNeedUpdate = false;
        if (!showRecommendFragment()) {
            // Removes the second page and its title together, but only when exactly two pages
            // exist and the views and adapter are already set up.
            if (mFragmentList != null && mFragmentList.size() == 2 && pagerSlideForbid != null && myTabLayout != null && mPagerAdapter != null) {
                mFragmentList.remove(1);
                mTitles.remove(1);
                isNeedUpdate = true;
            }
        } else {
            // Adds a fresh detail fragment and title when only one page exists. This replaces the
            // field so that activity results reach the new instance.
            if (mFragmentList != null && mFragmentList.size() == 1 && pagerSlideForbid != null && myTabLayout != null && mPagerAdapter != null) {
                mCallShowDetailFragment = CallShowDetailFragment.newInstance(1, 1001, 1, 0);
                mFragmentList.add(mCallShowDetailFragment);
                mTitles.add("\u63a8\u8350");
                isNeedUpdate = true;
            }
        }
        if (isNeedUpdate) {
            // The listener is detached while setupWithViewPager recreates the tabs, because those
            // new tabs have no custom views yet and the listener dereferences getCustomView.
            myTabLayout.removeOnTabSelectedListener(mTabSelectListener);
            // A new adapter over the same lists makes the pager pick up the changed page count.
            mPagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager(), mFragmentList, mTitles);
            pagerSlideForbid.setAdapter(mPagerAdapter);
            pagerSlideForbid.setSlide(true);
            myTabLayout.setupWithViewPager(pagerSlideForbid);
            myTabLayout.addOnTabSelectedListener(mTabSelectListener);
            pagerSlideForbid.setCurrentItem(0);
            mCurrentItem = 0;
            final int tabSize = mFragmentList.size();
            // One page gets only tab 0 styled; two pages get both tabs styled, since setTabSelect2
            // indexes title 1 and tab 1.
            if (tabSize == 1) {
                setTabSelect1();
            } else if (tabSize == 2) {
                setTabSelect1();
                setTabSelect2();
            }
            // Tells the list page whether the second tab exists; this cast relies on index 0 being
            // a CallShowListFragment.
            if (mFragmentList.size() >= 1) {
                BaseFragment chatFragment = mFragmentList.get(0);
                ((CallShowListFragment) chatFragment).showRecommendTab(showRecommendFragment());
            }
        }
        return isNeedUpdate;
    }

    public final TabLayout.BaseOnTabSelectedListener mTabSelectListener = new TabLayout.BaseOnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tabView) {
            // Tabs must already carry a custom view from setTabSelect1 or setTabSelect2, otherwise
            // findViewById is called on null.
            View b = tabView.getCustomView();
            TextView b_tv = b.findViewById(R.id.tv);
            b_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getSpSize(AppContext.get(), 20));
            ImageView b_indicator = b.findViewById(R.id.iv_indicator);
            b_indicator.setVisibility(View.VISIBLE);
            // Page 0 gets dark status-bar text, black title text and the gray-on-light icons; the
            // tab strip is hidden and HideMainTabEvent(false) is posted. Page 1 gets the reverse:
            // light status-bar text, white icons, a visible strip and HideMainTabEvent(true).
            if (tabView.getPosition() == 0) {
                ImmersionBar.with(CallShowFragment.this)
                        .statusBarDarkFont(true)
                        .init();
                b_tv.setTextColor(getResources().getColor(R.color.black_tab_text_color_select));
                b_indicator.setImageResource(R.drawable.bg_customize_call_show_preview_btn);
                ivSetting.setImageResource(R.drawable.icon_setting);
                EventDispatcher.getDefault().post(new HideMainTabEvent(false));
                mCurrentItem = 0;
                com.components.CallShowListFragment.sPageEntrance = "recommBack";
                if (myTabLayout.getVisibility() == View.VISIBLE) {
                    myTabLayout.setVisibility(View.GONE);
                }
            } else {
                ImmersionBar.with(CallShowFragment.this)
                        .statusBarDarkFont(false)
                        .init();
                b_tv.setTextColor(getResources().getColor(R.color.white_tab_text_color_select));
                b_indicator.setImageResource(R.drawable.ic_indicator_white);
                ivSetting.setImageResource(R.drawable.icon_setting_white);
                EventDispatcher.getDefault().post(new HideMainTabEvent(true));
                mCurrentItem = 1;
                if (myTabLayout.getVisibility() != View.VISIBLE) {
                    myTabLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tabView) {
            View b = tabView.getCustomView();
            TextView b_tv = b.findViewById(R.id.tv);
            // An unselected tab drops back to 16sp with its indicator hidden but still taking up
            // layout space.
            b_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getSpSize(getContext(), 16));
            ImageView b_indicator = b.findViewById(R.id.iv_indicator);
            b_indicator.setVisibility(View.INVISIBLE);
            if (tabView.getPosition() == 1) {
                b_tv.setTextColor(Color.parseColor("#ffffff"));
            } else {
                b_tv.setTextColor(getResources().getColor(R.color.white_tab_text_color_select));
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Tab 0 is styled as the selected tab (20sp, black text, gray indicator left visible). This
     * requires mTitles to be non-empty and tab 0 to exist.
     */
    private void setTabSelect1() {
        View b = getLayoutInflater().inflate(R.layout.tab_custom,
                null, false);
        TextView b_tv = b.findViewById(R.id.tv);
        b_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getSpSize(getContext(), 20));
        b_tv.setText(mTitles.get(0));
        b_tv.setTextColor(getResources().getColor(R.color.black_tab_text_color_select));
        ImageView b_indicator = b.findViewById(R.id.iv_indicator);
        b_indicator.setImageResource(R.drawable.ic_indicator_gray);
        myTabLayout.getTabAt(0).setCustomView(b);
    }

    private void setTabSelect2() {
        // Skipped when the recommend page is not wanted. Otherwise this needs mTitles to have two
        // entries and tab 1 to exist.
        if (showRecommendFragment()) {
            View a = getLayoutInflater().inflate(R.layout.tab_custom,
                    null, false);
            TextView a_tv = a.findViewById(R.id.tv);
            a_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getSpSize(getContext(), 16));
            a_tv.setText(mTitles.get(1));
            a_tv.setTextColor(getResources().getColor(R.color.white_tab_text_color_select));
            ImageView a_indicator = a.findViewById(R.id.iv_indicator);
            a_indicator.setVisibility(View.INVISIBLE);
            myTabLayout.getTabAt(1).setCustomView(a);
            // A click on the custom view reports the event and moves the pager to page 1, which
            // then fires onTabSelected through the linked TabLayout.
            a.setOnClickListener(v -> {
                StatisticsReporter.report("recomBtnClick");
                pagerSlideForbid.setCurrentItem(1);
            });
        }
    }
    /**
     * Reads the same list objects the fragment mutates, so getCount and titles always reflect the
     * fragment's current lists.
     */
    public static class ScreenSlidePagerAdapter extends FragmentPagerAdapter {
        public List<BaseFragment> mFragments;
        public List<String> mTitles;

        public ScreenSlidePagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
            super(fm);
            mFragments = fragments;
            mTitles = titles;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page is reported as no longer at a known position, so the pager treats all
            // existing pages as changed whenever the data set changes.
            return POSITION_NONE;
        }
    }

    /**
     * Assumes initView has run, since the pager is not null-checked here.
     */
    public void switchFirstTabItem() {
        pagerSlideForbid.setCurrentItem(0);
        mCurrentItem = 0;
    }

    public void gotoCustomizeFragment(){
        if (pagerSlideForbid != null){
            // ViewPager clamps the index, so with a single page this stays on page 0.
            pagerSlideForbid.setCurrentItem(1);
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onUpdateTabEvent(AppStrategyUpdateEvent event) {
        // Clears the flag so the next visibility or resume check also re-runs, then applies the
        // strategy right away.
        hasUpdateTabStrategy = false;
        removeOrAddRecommendFragment();
    }

}
