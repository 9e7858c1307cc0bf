/*
 * Hosts the app's five tabs in a pager that cannot be swiped, so only the tab bar's clicks change
 * the page. The adapter keeps references to the call-show and news fragments, which the activity
 * uses to forward activity results and key presses. CallShowFragment.isPageShowing follows the
 * selected page and is cleared in onDestroy. Event-bus subscribers hide the tab bar and open the
 * wallpaper screen.
 */
package com.components;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.a.b.wallpaper.WallPaperTranslateActivity;
import com.blingbling.show.R;

import defaultpackage.AppPrefs;
import defaultpackage.BasePresenter;
import defaultpackage.EventSubscriber;
import defaultpackage.SetWallpaperEvent;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: a pager of the five tabs of MainTabLayout, switched only by the tab bar.
 */
public class MainActivity extends BaseMvpActivity {
    public ViewPagerSlideForbid mViewPager;
    public MainTabLayout mTabLayout;
    public View mLoadingView;
    public ImageView mIvFakeBg;
    public View divider;
    public AppCompatTextView tvVideoMsgHint;
    public AppCompatTextView tvNewsMsgHint;
    public CallShowFragment mCallShowFragment;
    public NewsFragment mNewsFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void createPresenter(List<BasePresenter> presenters) {
    }

    @Override
    public void initView() {
        // Counts each time this screen is set up.
        AppPrefs.incrementMainActivityStartCount();
        // Set true up front because the pager opens on page 0, the call-show tab, and ViewPager
        // does not call onPageSelected for that first page.
        CallShowFragment.isPageShowing = true;
        mViewPager.setSlide(false);
        // A limit of 4 with 5 pages keeps every tab alive once it is built, so switching tabs
        // never destroys a fragment or loses its state.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return CallShowFragment.newInstance();
                    case 1:
                        return WallPaperFragment.newInstance("tab");
                    case 2:
                        return new VideoFeedFragment();
                    case 3:
                        return NewsFragment.newInstance();
                    default:
                        return SettingsFragment.newInstance();
                }
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter may hand back a fragment that the fragment manager
                // restored, without calling getItem. The references are therefore taken here, so
                // after recreation they point at the fragments actually shown.
                Object item = super.instantiateItem(container, position);
                if (position == 0) {
                    mCallShowFragment = (CallShowFragment) item;
                } else if (position == 3) {
                    mNewsFragment = (NewsFragment) item;
                }
                return item;
            }

            @Override
            public int getCount() {
                return 5;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // For example, choosing the wallpaper tab (1) sets the flag false. Going back to 0
                // sets it true and records a show statistic, but only if the fragment exists.
                CallShowFragment.isPageShowing = position == 0;
                if (position == 0 && mCallShowFragment != null) {
                    mCallShowFragment.statisticShow();
                }
            }
        });
        // Puts a hint of 1 on the video tab (2) and the news tab (3).
        if (AppPrefs.isShowTabMsg()) {
            mTabLayout.showMsgHint(2, 1);
            mTabLayout.showMsgHint(3, 1);
        }
        mTabLayout.setMainTabLayoutListener(new MainTabLayout.MainTabLayoutListener() {
            @Override
            public int onClickItem(int resId, int curPos) {
                // Passing false jumps straight to the page without animation; returning curPos
                // tells the tab layout that the page it chose is the one now shown.
                mViewPager.setCurrentItem(curPos, false);
                return curPos;
            }
        });
    }

    /**
     * Permission screens answer the activity; the call-show tab hands the answer on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result arrives at the activity, so it is forwarded by hand, and only once the
        // call-show fragment has been instantiated.
        super.onActivityResult(requestCode, resultCode, data);
        if (mCallShowFragment != null) {
            mCallShowFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onHideMainTabEvent(HideMainTabEvent event) {
        // The divider follows the tab bar, so no line is left behind when the bar is hidden.
        int visibility = event.isHide() ? View.GONE : View.VISIBLE;
        mTabLayout.setVisibility(visibility);
        divider.setVisibility(visibility);
    }

    /**
     * The news page takes the keys while it shows.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on the news tab (3), and only if the news page consumes the key; otherwise the
        // activity handles the key as usual.
        if (mViewPager.getCurrentItem() == 3 && mNewsFragment != null && mNewsFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A call show's video asked to become the wallpaper.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onSetWallpaperEvent(SetWallpaperEvent event) {
        WallPaperTranslateActivity.start(this, event.path, event.sort);
    }

    @Override
    public void onDestroy() {
        // Cleared so the static flag no longer claims the call-show page is visible once the
        // activity is gone.
        CallShowFragment.isPageShowing = false;
        super.onDestroy();
    }
}
