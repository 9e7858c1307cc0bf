package com.a.b;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.components.CallShowService;
import com.components.InstallReceiver;
import com.components.MarketRateGuideActivity;
import com.components.MyFavoriteActivity;
import com.components.NetworkChangeReceiver;
import com.components.PermissionUtil;
import com.components.SplashActivity;
import com.components.WallpaperFavoriteFragment;

import com.tencent.mmkv.MMKV;

import defaultpackage.AppContext;
import defaultpackage.AppPrefs;

/**
 * The application. The context holders and stores are set up in every process at start; the rest
 * of the start waits for the user's consent (SplashActivity calls startDeferredInit after it).
 */
public class MyApplication extends Application {
    private boolean mAppInited;

    public static boolean isSpecialChannel() {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.set(this);
        MMKV.initialize(this);
        MyFavoriteActivity.setWallpaperFavoriteHelper(WallpaperFavoriteFragment::newInstance);
        // The after-call prompt asks for the app by this broadcast.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                context.startActivity(new Intent(context, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }, new IntentFilter("com.evvemex.camera.ACTION_MAIN"));
        // The rating guide asks for the store tip over the app store by this broadcast.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                context.startActivity(new Intent(context, MarketRateGuideActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }, new IntentFilter(getPackageName() + ".ACTION_START_MARKET"));
        if (!TextUtils.isEmpty(AppPrefs.getAgreePrivacyAndAgreement())) {
            startDeferredInit();
        }
    }

    public boolean isAppInited() {
        return mAppInited;
    }

    public void startDeferredInit() {
        if (mAppInited) {
            return;
        }
        mAppInited = true;
        PermissionUtil.initAutoPermission(this);
        // Other apps coming and going; from Android 8 only a receiver registered at run time hears
        // of them.
        IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addDataScheme("package");
        registerReceiver(new InstallReceiver(), packages);
        // Losing the network; from Android 7 only a receiver registered at run time hears of it.
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The call show's own notification, kept by its foreground service.
        CallShowService.startCallShowService(this);
    }
}
