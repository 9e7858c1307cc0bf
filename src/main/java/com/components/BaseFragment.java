/*
 * Fragment base that combines ButterKnife binding, ImmersionBar status-bar handling, EventBus
 * registration, SharedPrefs one-time flags and a debounced page-shown callback. onCreateView
 * inflates and binds the layout, finds the optional status bar view, runs initView, initData and
 * initListener, fits the status bar and registers for events. onDestroyView unregisters and
 * unbinds. onResume and setUserVisibleHint both feed checkPageShow, which calls onPageShow at most
 * once in any 200 ms.
 */
package com.components;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.a.base.R;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionFragment;

import defaultpackage.SharedPrefs;
import defaultpackage.EventBus;

public abstract class BaseFragment extends SimpleImmersionFragment {
    public Unbinder unBinder;
    public View statusBarView;
    public Boolean mIsPageFirstShow;
    //页面展示的防重时间
    public long mLastStatisticPageShow;

    /**
     * Skips while no view exists and when the last call was under 200 ms ago. For example, a
     * resume at 1000 ms and a visible hint at 1100 ms give one onPageShow, since 100 < 200.
     * mLastStatisticPageShow starts at 0, so the first check passes.
     */
    private void checkPageShow() {
        if (getView() == null) {
            return;
        }
        long curTime = System.currentTimeMillis();
        if ((curTime - mLastStatisticPageShow) < 200) {
            return;
        }
        mLastStatisticPageShow = curTime;
        onPageShow();
    }

    /**
     * Only layouts containing status_bar_view have it passed to ImmersionBar.setStatusBarView;
     * other layouts are left as they are.
     */
    private void fitsLayoutOverlap() {
        if (this.statusBarView != null) {
            ImmersionBar.setStatusBarView(this, statusBarView);
        }
    }

    private String getBtnSpKey(int viewId) {
        String viewName = getResources().getResourceEntryName(viewId);
        return getPageSpKey() + viewName;
    }

    private String getPageSpKey() {
        return getClass().getSimpleName();
    }

    private void setBtnFirstClickFalse(int viewId) {
        SharedPrefs.getInstance().putBoolean(getBtnSpKey(viewId), false);
    }

    private void setPageFirstShowFalse() {
        SharedPrefs.getInstance().putBoolean(getPageSpKey(), false);
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initListener(View view);

    public abstract void initView(View view);

    @Override
    public void initImmersionBar() {
        //在BaseFragment里初始化
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();

        // A second ImmersionBar chain, applied after the keyboard setting, that turns dark
        // status-bar font off.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    public boolean isBtnFirstClick(int viewId) {
        boolean isFirstClick = SharedPrefs.getInstance().getBoolean(getBtnSpKey(viewId), true);
        if (isFirstClick) {
            setBtnFirstClickFalse(viewId);
        }
        return isFirstClick;
    }

    /**
     * Cached per instance, so repeated calls agree even though the stored flag is cleared on the
     * first read.
     */
    public boolean isPageFirstShow() {
        if (mIsPageFirstShow == null) {
            mIsPageFirstShow = SharedPrefs.getInstance().getBoolean(getPageSpKey(), true);
            if (mIsPageFirstShow) {
                setPageFirstShowFalse();
            }
        }
        return mIsPageFirstShow;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the status-bar view again after the change.
        fitsLayoutOverlap();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unBinder = ButterKnife.bind(this, view);
        statusBarView = view.findViewById(R.id.status_bar_view);
        initView(view);
        initData();
        initListener(view);
        fitsLayoutOverlap();
        //注册事件订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            // Guarded by isRegistered so that recreating the view does not register this fragment
            // twice.
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        //注销事件订阅
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unBinder != null) {
            unBinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Empty hook called from checkPageShow; subclasses override it to react to the page being
     * shown.
     */
    public void onPageShow() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, the page counts as shown only when the user can see it.
        if (getUserVisibleHint()) {
            checkPageShow();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            checkPageShow();
        }
    }
}
