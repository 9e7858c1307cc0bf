/*
 * Base activity that sets the subclass layout as content, binds ButterKnife views and keeps
 * one-time flags in SharedPrefs. The page key is the simple class name, and a button key appends
 * the view's resource entry name, so all instances of a class share a flag. The first read of a
 * flag that is still true clears it.
 */
package com.components;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import defaultpackage.SharedPrefs;

public abstract class BaseActivity extends com.zentetec.common.app.BaseActivity {
    public Unbinder unbinder;
    public Boolean mIsPageFirstShow;

    /**
     * Each call resets a fresh Configuration to defaults and applies it, so lookups ignore the
     * user's font scale; a system scale of 1.3 is replaced by 1.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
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

    /**
     * For view btn_ok in MainActivity the key is "MainActivitybtn_ok". An unknown key counts as
     * first, and the write-back makes later calls return false. The id needs a resource entry
     * name, or getResourceEntryName throws.
     */
    public boolean isBtnFirstClick(int viewId) {
        boolean isFirstClick = SharedPrefs.getInstance().getBoolean(getBtnSpKey(viewId), true);
        if (isFirstClick) {
            setBtnFirstClickFalse(viewId);
        }
        return isFirstClick;
    }

    /**
     * The answer is cached in mIsPageFirstShow, so all calls on one instance agree even though the
     * stored flag is cleared on the first read.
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
        // Reapplies the default configuration before the framework handles a change whose font
        // scale is not 1.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before binding, because ButterKnife looks the views up in it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
    }

    public abstract int getLayoutId();

    public abstract void initView();
}
