/*
 * Shows a full-screen dialog with a transparent background and three buttons, and plays an
 * entrance animation on its container. Every button tap first dismisses the dialog, then reports a
 * statistics event where one applies, and then calls the optional listener. The set button calls
 * onSetClick, the save button calls onSetLock, and the close button calls only onFinish; onFinish
 * follows in each case.
 */
package com.components;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blingbling.show.R;

import defaultpackage.StatisticsReporter;

public class WallPaperFunctionFragment extends BaseDialogFragment {
    @BindView(R.id.da)
    public LinearLayout container;
    public OnBtnClickListener l;

    /**
     * Shows the dialog under a fixed tag; callers attach a listener to the returned instance
     * through setOnBtnClickListener.
     */
    public static WallPaperFunctionFragment showDialog(FragmentManager fm) {
        WallPaperFunctionFragment fragment = new WallPaperFunctionFragment();
        fragment.show(fm, "WallPaperFunctionFragment");
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.d2;
    }

    @Override
    public void initView(View rootView) {
        // The entrance animation plays on the container each time the view is initialised.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.q);
        container.startAnimation(animation);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener(View rootView) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // requestFeature must run before super.onActivityCreated, because the dialog gets its
        // content there, and Android throws if a feature is requested after content has been
        // added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // A transparent background and match-parent size let the layout itself draw the whole
        // screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @OnClick({R.id.to, R.id.tp, R.id.dc})
    public void onBtnClick(View view) {
        // The dialog is dismissed before the dispatch, so any of the three buttons closes it even
        // when no listener is set.
        dismissAllowingStateLoss();
        switch (view.getId()) {
            case R.id.to:
                // When a listener is set, the set button calls onSetClick and then onFinish.
                StatisticsReporter.onEvent("WallpaperDetailsSetClick");
                if (l != null) {
                    l.onSetClick();
                    l.onFinish();
                }
                break;
            case R.id.tp:
                // This button reports a save event but calls onSetLock, followed by onFinish.
                StatisticsReporter.onEvent("WallpaperDetailsSaveClick");
                if (l != null) {
                    l.onSetLock();
                    l.onFinish();
                }
                break;
            case R.id.dc:
                if (l != null) {
                    l.onFinish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener; null turns the buttons into dismiss-only actions.
     */
    public void setOnBtnClickListener(OnBtnClickListener l) {
        this.l = l;
    }

    public interface OnBtnClickListener {
        void onFinish();

        void onSetClick();

        void onSetLock();
    }
}
