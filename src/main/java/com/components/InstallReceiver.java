/*
 * Reacts to package install and removal broadcasts by opening a popup activity for the affected
 * app. On install it passes a feature gate check and hands the package to a background task, which
 * shows InstallActivity only for a fresh, non-system install. The static map records when each
 * popup was shown, so a repeat for the same package within two minutes is skipped. On removal it
 * shows UninstallActivity with the resolved app name, unless the package is still present.
 */
package com.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zentetec.common.utils.thread.ThreadPool;

import defaultpackage.AppNameResolver;
import defaultpackage.AppContext;
import defaultpackage.FeatureGate;
import defaultpackage.PackageEventDispatcher;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstallReceiver extends BroadcastReceiver {

	private String nameInstall;
	/**
	 * Maps a package name to the time an install popup was last shown for it; synchronized because
	 * the thread pool writes it and the broadcast thread reads it.
	 */
	private static Map<String, Long> sPkgNameTimeMap = Collections.synchronizedMap(new HashMap<>());

	@Override
	public void onReceive(final Context context, Intent intent) {
		String pkg = intent.getData().getSchemeSpecificPart();
		if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
			//install
			if(FeatureGate.getInstance().getValue(127, 4L) == null){
				return;
			}
			AppNameResolver.refresh();
			// Example: with a popup shown at t=0, another broadcast at t=90 s is ignored, while
			// one at t=150 s passes the 120000 ms check.
			if(!sPkgNameTimeMap.containsKey(pkg)
				|| System.currentTimeMillis() - sPkgNameTimeMap.get(pkg) > 120000L){
				getInstallSoftwares(context, pkg);
			}
		} else if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REMOVED)) {
			//uninstall
			if(FeatureGate.getInstance().getValue(127, 8L) == null){
				return;
			}
			// A removal broadcast for a package that still resolves, such as one being replaced,
			// is not treated as an uninstall.
			if (isAppInstalled(pkg)) {
				return;
			}
			String appName = AppNameResolver.getAppName(pkg);
			if (!TextUtils.isEmpty(appName)) {
				Intent i = new Intent(context, UninstallActivity.class);
				i.putExtra("applicationUninstallName", appName);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
		}
		PackageEventDispatcher.dispatch();
	}


	/**
	 * Scans installed packages on the thread pool, skipping system apps, and stops at the first
	 * package whose name matches; finding no match does nothing.
	 */
	public void getInstallSoftwares(final Context context, final String pkgName) {
		ThreadPool.execute(() -> {
			if (TextUtils.isEmpty(pkgName)) {
				return;
			}
			PackageManager mPm = context.getPackageManager();

			List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
			for (int i = 0; i < packages.size(); i++) {
				PackageInfo packageInfo = packages.get(i);
				if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
					//过滤系统自带软件
				} else if (TextUtils.equals(pkgName, packageInfo.packageName)) {
					nameInstall = packageInfo.applicationInfo.loadLabel(mPm).toString();
                        /* 允许1分钟误差 */
					if (System.currentTimeMillis() - packageInfo.firstInstallTime < 60000L) {
						Intent intent = new Intent(context, InstallActivity.class);
						intent.putExtra("nameInstall", nameInstall);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
						sPkgNameTimeMap.put(pkgName, System.currentTimeMillis());
					}
					return;
				}
			}
		});
	}

	/**
	 * Looks the package up through the application context and turns NameNotFoundException into
	 * false.
	 */
	public static boolean isAppInstalled(String packageName) {
		PackageManager packageManager = AppContext.getContext().getPackageManager();
		boolean installed;
		try {
			installed = packageManager.getPackageInfo(packageName,
					PackageManager.GET_GIDS) != null;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
			e.printStackTrace();
		}
		return installed;
	}

}
