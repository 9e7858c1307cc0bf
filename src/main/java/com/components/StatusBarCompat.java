/*
 * Static status-bar helpers. They pad views below the status bar, lay content behind the system
 * bars, and color the status bar. On API 21 and up the color is set natively; on 19 and 20 it
 * comes from an injected view. Dark status-bar icons are tried through the standard flag first,
 * then MIUI V6 reflection, then Meizu reflection. MIUI detection runs once, when the class loads,
 * by reading a system property through reflection.
 */
package com.components;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import defaultpackage.AppContext;
import defaultpackage.DisplayUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarCompat {

    /**
     * Computed once when the class loads, using the application context.
     */
    public static int STATUS_BAR_H = DisplayUtils.getStatusBarHeight(AppContext.getContext());
    public static final int DEFAULT_COLOR_ALPHA = 112;
    public static final int COLOR_TRANSLUCENT = Color.parseColor("#00000000");

    /**
     * True only when the system property equals exactly "V6"; it stays false if the reflective
     * lookup throws.
     */
    public static boolean sIsMiuiV6;

    static {
        try {
            // SystemProperties is not public API, so its static get method is found and invoked by
            // reflection; a static invoke ignores the receiver argument.
            Class<?> sysClass = Class.forName("android.os.SystemProperties");
            Method getMethod = sysClass.getDeclaredMethod("get", String.class);
            String version = (String) getMethod.invoke(sysClass, "ro.miui.ui.version.name");
            sIsMiuiV6 = "V6".equals(version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 适配沉浸状态栏
     */
    public static void adaptStatus4View(View view) {
        // Does nothing for null or below API 19. Otherwise it replaces all four paddings, setting
        // only the top and zeroing left, right and bottom.
        if (view == null) return;
        if (Build.VERSION.SDK_INT >= 19) {
            view.setPadding(0, DisplayUtils.dp2px(view.getContext(), STATUS_BAR_H), 0, 0);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework dimension by name and returns 0 when it is absent;
        // getDimensionPixelOffset truncates the size to whole pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }

    /**
     * 全屏沉浸状态栏，且内容全屏
     */
    public static void layoutFullScreen(Activity activity) {
        Window window = activity.getWindow();
        // On API 21 and up, the translucent flags are cleared so the transparent bar colors take
        // effect. Content is laid out under both the status and navigation bars. On 19 and 20 the
        // translucent flags are used instead; below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.getDecorView().setSystemUiVisibility(flags);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.getDecorView().setSystemUiVisibility(flags);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * 仅仅只是沉浸状态栏
     */
    public static void translucentStatusBar2(Activity activity) {
        Window window = activity.getWindow();
        // Same approach as layoutFullScreen but limited to the status bar; the navigation bar
        // keeps its flags and color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(flags);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.getDecorView().setSystemUiVisibility(flags);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 带颜色的状态栏
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        //获取内容视图
        ViewGroup mContentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        // Nothing happens below API 19. On 21 and up the translucent flag is cleared again right
        // away, so it only stays set on 19 and 20.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //取消透明状态栏(5.0以上)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //设置statusBar的颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(statusColor);
                //第一个子元素做特殊处理  只支持纯色
                View firstChild = mContentView.getChildAt(0);
                // fitsSystemWindows makes the first content child pad itself below the now-colored
                // status bar.
                if (firstChild != null) {
                    ViewCompat.setFitsSystemWindows(firstChild, true);
                }
            } else {
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                // A Boolean true tag on the decor view marks that the colored bar view was already
                // injected, so repeat calls only recolor it and do not add a second view or
                // margin.
                if (decorView.getTag() != null && decorView.getTag() instanceof Boolean && (boolean) decorView.getTag()) {
                    View statusBarView = decorView.getChildAt(0);
                    if (statusBarView != null) statusBarView.setBackgroundColor(statusColor);
                } else {
                    //获取状态栏高度
                    int statusBarHeight = getStatusBarHeight(activity);
                    //第一个子内容处理,只支持纯色
                    View firstChild = mContentView.getChildAt(0);
                    if (firstChild != null) {
                        ViewCompat.setFitsSystemWindows(firstChild, false);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) firstChild.getLayoutParams();
                        // Example: with a 72 px status bar and an existing topMargin of 0, the
                        // first child moves down to topMargin 72. The cast assumes the content
                        // container uses FrameLayout parameters.
                        layoutParams.topMargin += statusBarHeight;
                        firstChild.setLayoutParams(layoutParams);
                    }
                    View statusBarView = new View(activity);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                    layoutParams.gravity = Gravity.TOP;
                    statusBarView.setLayoutParams(layoutParams);
                    statusBarView.setBackgroundColor(statusColor);
                    // Inserting at index 0 is what lets a later call find this view with
                    // getChildAt(0).
                    decorView.addView(statusBarView, 0);
                    decorView.setTag(true);
                }
            }
        }
    }


    /**
     * Tries the standard flag, then MIUI, then Meizu, and returns true if any of them applied. On
     * API 23 and up the standard path always succeeds, so the vendor paths only run below 23.
     */
    @TargetApi(23)
    public static boolean setStatusBarDarkMode(@NonNull Activity activity, boolean isDarkIcon) {
        boolean setColor = setCommonStatusBarDarkMode(activity, isDarkIcon);
        if (!setColor) {
            setColor = setMIUIStatusBarDarkIcon(activity, isDarkIcon);
            if (!setColor) {
                setColor = setMeizuStatusBarDarkIcon(activity, isDarkIcon);
            }
        }
        return setColor;
    }

    /**
     * MIUI V6 状态栏深色图标
     */
    public static boolean setMIUIStatusBarDarkIcon(@NonNull Activity activity, boolean isDarkIcon) {
        // Reads the vendor dark-mode constant and calls setExtraFlags(value, mask) with the
        // constant as the mask. Passing the constant or 0 as the value sets or clears only that
        // bit. Returns false when not on V6 or when reflection fails.
        if (sIsMiuiV6) {
            Class<? extends Window> clazz = activity.getWindow().getClass();
            try {
                int darkModeFlag;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);

                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                extraFlagField.invoke(activity.getWindow(), isDarkIcon ? darkModeFlag : 0, darkModeFlag);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 魅族
     */
    public static boolean setMeizuStatusBarDarkIcon(@NonNull Activity activity, boolean isDarkIcon) {
        boolean result = false;
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag constant is static, so it is read with a null receiver; the current flag
            // bits are read from this window's attributes.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Example: with value 0b0101 and bit 0b0010, dark icons give 0b0111 and light icons
            // give 0b0101, so other bits are kept.
            if (isDarkIcon) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // Attributes must be re-applied to the window for the changed field to take effect;
            // any missing field or access failure lands in the catch and yields false.
            activity.getWindow().setAttributes(lp);
            result = true;
        } catch (Exception e) {
            // 不支持时返回 false
            result = false;
        }
        return result;
    }

    /**
     * 6.0 及以上的通用实现
     */
    public static boolean setCommonStatusBarDarkMode(@NonNull Activity activity, boolean isDarkIcon) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            // Starts from the current visibility flags so other bits survive. LIGHT_STATUS_BAR set
            // means dark icons, and cleared means light icons.
            int flags = decorView.getSystemUiVisibility();
            if (isDarkIcon) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
            result = true;
        }
        return result;
    }

}
