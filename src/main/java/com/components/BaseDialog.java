/*
 * DialogFragment base with a title-less, transparent window and clicks routed by view id. show and
 * dismiss use the variants that tolerate state loss, so calling them after the host's state is
 * saved does not throw. init runs in onViewCreated, after onCreateView has inflated the subclass
 * layout.
 */
package com.components;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseDialog extends DialogFragment implements View.OnClickListener {

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    /**
     * Returns null before the view exists or after it is destroyed, instead of failing.
     */
    @Nullable
    public final <T extends View> T findViewById(@IdRes int id) {
        if (getView() == null) {
            return null;
        }
        return getView().findViewById(id);
    }

    /**
     * Gives each subclass one fixed string, its simple class name.
     */
    public String getCustomTag() {
        return getClass().getSimpleName();
    }

    public abstract int getLayoutId();

    public abstract void init(View view);

    public abstract void onClick(@IdRes int viewId);

    @Override
    public void onClick(View v) {
        onClick(v.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested here, before the content is returned, because window
        // features must be requested before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(getLayoutId(), container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        init(view);
    }

    public void setBackgroundColor(@ColorInt int color) {
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public void setOnClickListener(@IdRes int viewId) {
        View view = findViewById(viewId);
        if (view == null) {
            return;
        }
        view.setOnClickListener(this);
    }

    /**
     * The dialog or its window may still be null, and in that case the size request is dropped.
     */
    public void setSize(int width, int height) {
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setLayout(width, height);
    }

    /**
     * Adds this fragment under the given tag in its own transaction and commits with
     * commitAllowingStateLoss, instead of using the stock show.
     */
    @Override
    public void show(FragmentManager fragmentManager, String s) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, s);
        transaction.commitAllowingStateLoss();
    }
}
