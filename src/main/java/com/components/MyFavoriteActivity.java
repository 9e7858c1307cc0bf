/*
 * Hosts a tabbed pager of favourites, chosen by an int extra. With TYPE_UPLOAD it shows a single
 * page of uploads; any other value shows the liked page, plus a wallpaper page if a static helper
 * has been registered. Callers open it through startActivity(Context, int). The helper must be
 * registered with setWallpaperFavoriteHelper before initView runs for the extra page to appear.
 * Transition animations are switched off on both entry and exit.
 */
package com.components;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.telderix.show.R;
import com.gyf.immersionbar.ImmersionBar;

import defaultpackage.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MyFavoriteActivity extends BaseMvpActivity implements View.OnClickListener {

    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final int TYPE_LIKE = 0;
    public static final int TYPE_UPLOAD = 1;

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    public ViewPagerSlideForbid mViewPager;
    @BindView(R.id.divider)
    public View mDivider;

    public int mType;

    public List<String> mTitles;
    public List<BaseMvpFragment> mFragments;

    /**
     * The type travels in EXTRA_TYPE; initView reads it back and falls back to TYPE_LIKE when it
     * is absent.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, MyFavoriteActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources disable the exit transition, matching the call at the start of
        // initView.
        overridePendingTransition(0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_favourite;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        overridePendingTransition(0, 0);
        mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_LIKE);
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        // Upload mode has a single page, so the tab divider is hidden.
        if (mType == TYPE_UPLOAD) {
            mTitles.add(getString(R.string.setting_my_callshow));
            mFragments.add(MyFavoriteFragment.newInstance(TYPE_UPLOAD));
            mDivider.setVisibility(View.GONE);
        } else {
            mTitles.add(getString(R.string.like_call_show));
            mTitles.add(getString(R.string.like_wallpaper));
            mFragments.add(MyFavoriteFragment.newInstance(TYPE_LIKE));
            if(sWallpaperFavoriteHelper != null){
                mFragments.add(sWallpaperFavoriteHelper.newWallpaperFragment());
                mDivider.setVisibility(View.VISIBLE);
            }
        }

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // The page count follows mFragments, so without a registered helper only the liked
                // page is paged.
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

        });
        mViewPager.setSlide(true);
        mTabLayout.setupWithViewPager(mViewPager);
        // The back icon is the only view given this listener, so any onClick finishes the
        // activity.
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void createPresenter(List<BasePresenter> presenterList) {

    }

    public interface WallpaperFavoriteHelper{
        BaseMvpFragment newWallpaperFragment();
    }

    /**
     * Static, so a single registration applies to every later instance of this activity in the
     * process.
     */
    public static WallpaperFavoriteHelper sWallpaperFavoriteHelper;

    public static void setWallpaperFavoriteHelper(WallpaperFavoriteHelper wallpaperFavoriteHelper) {
        sWallpaperFavoriteHelper = wallpaperFavoriteHelper;
    }
}
