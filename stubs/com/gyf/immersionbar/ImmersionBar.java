/*
 * Only window flags and the height of a status bar placeholder view are handled; the chained
 * setters just store values that init reads, and init does nothing when the activity is null.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Small replacement for the ImmersionBar library (not served): a transparent status bar that the
 * content draws under, a light or dark status bar font, and placeholder views sized to the status
 * bar.
 */
public class ImmersionBar {
    private final Activity activity;
    private final View root;
    private boolean darkFont;
    private int statusBarViewId;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow().getDecorView());
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity(), fragment.getView());
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarView(Fragment fragment, View view) {
        if (fragment.getActivity() != null) {
            fitStatusBarHeight(fragment.getActivity(), view);
        }
    }

    private static void fitStatusBarHeight(Activity activity, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = getStatusBarHeight(activity);
        view.setLayoutParams(params);
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public ImmersionBar statusBarView(int viewId) {
        this.statusBarViewId = viewId;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkFont && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        View statusBarView = statusBarViewId == 0 || root == null ? null : root.findViewById(statusBarViewId);
        if (statusBarView != null) {
            fitStatusBarHeight(activity, statusBarView);
        }
    }
}
