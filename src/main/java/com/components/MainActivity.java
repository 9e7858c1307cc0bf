package com.components;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import com.blingbling.show.R;

import defaultpackage.BasePresenter;

import java.util.List;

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

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void createPresenter(List<BasePresenter> presenters) {
    }

    @Override
    public void initView() {
        mViewPager.setSlide(false);
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new Fragment();
            }

            @Override
            public int getCount() {
                return 5;
            }
        });
        mTabLayout.setMainTabLayoutListener(new MainTabLayout.MainTabLayoutListener() {
            @Override
            public int onClickItem(int resId, int curPos) {
                mViewPager.setCurrentItem(curPos, false);
                return curPos;
            }
        });
    }
}
