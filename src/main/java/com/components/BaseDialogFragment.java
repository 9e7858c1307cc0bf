/*
 * Dialog base that inflates the subclass layout, binds it with ButterKnife, then runs initView,
 * initListener and initData in that order, and releases the binding in onDestroyView. It keeps the
 * same SharedPrefs one-time flags as the activity base. The page key is the simple class name, and
 * a button key appends the view's resource entry name.
 */
package com.components;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import defaultpackage.SharedPrefs;

/**
 * des:可视化Dialog的基类
 */

public abstract class BaseDialogFragment extends DialogFragment {

    public Unbinder unBinder;

    private void setBtnFirstClickFalse(int viewId) {
        SharedPrefs.getInstance().putBoolean(getBtnSpKey(viewId), false);
    }

    private void setPageFirstShowFalse() {
        SharedPrefs.getInstance().putBoolean(getPageSpKey(), false);
    }

    /**
     * For a view named close in ShareDialog the key is "ShareDialogclose". The id must have a
     * resource entry name.
     */
    public String getBtnSpKey(int viewId) {
        String viewName = getResources().getResourceEntryName(viewId);
        return getPageSpKey() + viewName;
    }

    public String getPageSpKey() {
        return getClass().getSimpleName();
    }

    public boolean isBtnFirstClick(int viewId) {
        boolean isFirstClick = SharedPrefs.getInstance().getBoolean(getBtnSpKey(viewId), true);
        if (isFirstClick) {
            setBtnFirstClickFalse(viewId);
        }
        return isFirstClick;
    }

    /**
     * Unlike the activity base, this result is not cached. The first call clears the stored flag,
     * so a second call on the same instance already returns false.
     */
    public boolean isPageFirstShow() {
        boolean isFirstShow = SharedPrefs.getInstance().getBoolean(getPageSpKey(), true);
        if (isFirstShow) {
            setPageFirstShowFalse();
        }
        return isFirstShow;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the returned view is what the fragment places.
        View view = inflater.inflate(getLayoutId(), container, false);
        unBinder = ButterKnife.bind(this, view);
        initView(view);
        initListener(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unBinder != null) {
            unBinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Clears the window background so only the layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
        super.onViewCreated(view, savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initListener(View view);

    public abstract void initView(View view);
}
