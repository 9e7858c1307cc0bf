/*
 * Keeps the app's special-permission lists and its runtime-permission groups in static state, and
 * starts the screens that request them. Special permissions are AutoPermission entries keyed by
 * int id (1, 2, 3, 31, 32 and 100). getAutoPermmissionById turns an id into a titled entry. The
 * lists are rebuilt either from an async config through initPermissionList or from the
 * defaultValue methods. getPermissionState reads the live state of ids 1, 3, 32 and 100 through
 * PermissionChecker2, depending on the ROM checks. Runtime permissions are grouped by name in
 * permissionGroup and requested through RxPermissions or the nested PermissionActivity, which
 * reports to the static mRequestCallback.
 */
package com.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.test.rommatch.R;

import defaultpackage.AppContext;
import defaultpackage.AppContextProvider;
import defaultpackage.ConfigCallback;
import defaultpackage.ConfigResult;
import defaultpackage.NecessaryPermissionLoader;
import defaultpackage.OverlayPermissionUtils;
import defaultpackage.PermissionChecker2;
import defaultpackage.PermissionPreferences;
import defaultpackage.RxPermissions;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionUtil {
    /**
     * Short list passed by the one-argument startAutoRequestAllPermission. The static block
     * replaces this initial empty list with generateAutoPermissions, and initPermissionList later
     * refills or replaces it.
     */
    public static ArrayList<AutoPermission> permissionList = new ArrayList<>();
    /**
     * Full list used by the isRush overload. It stays empty until initPermissionList runs.
     */
    public static ArrayList<AutoPermission> mAllPermissioins = new ArrayList<>();
    /**
     * Maps a permission-group name to its member permission strings. It is filled once in the
     * static block and read by requestGroupPermission.
     */
    public static Map<String, List<String>> permissionGroup = new HashMap();
    /**
     * Shared callback read by PermissionActivity when results arrive. It must be assigned before
     * that activity is started for a result to be reported. Being static, each assignment replaces
     * the previous one.
     */
    public static RequestCallback mRequestCallback;
    public static final String TAG = "PermissionUtil";

    /**
     * Exactly one of these two methods is called for each completed request that has a callback.
     */
    public interface RequestCallback {
        void onDenied();

        void onGranted();
    }

    static {
        // Overwrites the field initializer, so the startup list depends on the ROM checks in
        // generateAutoPermissions.
        permissionList = generateAutoPermissions();
        List<String> storagePer = new ArrayList<>();
        storagePer.add("android.permission.READ_EXTERNAL_STORAGE");
        storagePer.add("android.permission.WRITE_EXTERNAL_STORAGE");
        permissionGroup.put("android.permission-group.STORAGE", storagePer);
        List<String> phonePer = new ArrayList<>();
        phonePer.add("android.permission.READ_CALL_LOG");
        phonePer.add("android.permission.WRITE_CALL_LOG");
        phonePer.add("android.permission.READ_PHONE_STATE");
        phonePer.add("android.permission.CALL_PHONE");
        phonePer.add("android.permission.PROCESS_OUTGOING_CALLS");
        // API 26 and above adds READ_PHONE_NUMBERS and ANSWER_PHONE_CALLS, giving the PHONE group
        // 7 entries instead of 5.
        if (Build.VERSION.SDK_INT >= 26) {
            phonePer.add("android.permission.READ_PHONE_NUMBERS");
            phonePer.add("android.permission.ANSWER_PHONE_CALLS");
        }
        permissionGroup.put("android.permission-group.PHONE", phonePer);
        List<String> contactsPer = new ArrayList<>();
        contactsPer.add("android.permission.GET_ACCOUNTS");
        contactsPer.add("android.permission.READ_CONTACTS");
        contactsPer.add("android.permission.WRITE_CONTACTS");
        permissionGroup.put("android.permission-group.CONTACTS", contactsPer);
    }

    /**
     * Builds the startup list from ROM checks. Id 1 is always added; 3 is added when any of the
     * five isRomType checks passes; 32 and 100 are added only for RomTypeOne or RomTypeTwo. For
     * example, RomTypeThree gives [1, 3] and RomTypeOne gives [1, 3, 32, 100]. getPermissionState
     * uses the same conditions, so these ids match its keys.
     */
    public static ArrayList<AutoPermission> generateAutoPermissions() {
        ArrayList<AutoPermission> permissions = new ArrayList<>();
        AutoPermission overLayPermssion = new AutoPermission(1);
        overLayPermssion.setTitle("(悬浮窗) 红包领取提示");
        overLayPermssion.setIcon(R.mipmap.ic_permission_list_float);
        permissions.add(overLayPermssion);
        if (OverlayPermissionUtils.isRomTypeOne() || OverlayPermissionUtils.isRomTypeTwo() || OverlayPermissionUtils.isRomTypeThree() || OverlayPermissionUtils.isRomTypeFour() || OverlayPermissionUtils.isRomTypeFive()) {
            AutoPermission autoStartPermission = new AutoPermission(3);
            autoStartPermission.setTitle("(自启动) 闹钟正常响铃提醒");
            autoStartPermission.setIcon(R.mipmap.ic_permission_list_launch);
            permissions.add(autoStartPermission);
        }
        if (OverlayPermissionUtils.isRomTypeOne() || OverlayPermissionUtils.isRomTypeTwo()) {
            AutoPermission lockScreenPermssion = new AutoPermission(32);
            lockScreenPermssion.setTitle("(锁屏显示) 红包锁屏提醒");
            lockScreenPermssion.setIcon(R.mipmap.ic_lockscreen);
            permissions.add(lockScreenPermssion);
            AutoPermission backgroundPermission = new AutoPermission(100);
            backgroundPermission.setTitle("(后台弹出) 后台自动抢红包");
            backgroundPermission.setIcon(R.mipmap.ic_permission_list_background_jump);
            permissions.add(backgroundPermission);
        }
        return permissions;
    }

    /**
     * Starts the async config load and then at once hands permissionList to AppContextProvider.
     * The list handed over is whatever object the field holds at that moment, usually the
     * static-block list, before the config callback has filled anything.
     */
    public static void initAutoPermission(final Context context) {
        initPermissionConfig(context);
        AppContextProvider.getInstance().setPermissionList(context, permissionList);
    }

    /**
     * The loader's callback receives an Object, which is cast to ConfigResult and passed to
     * initPermissionList.
     */
    public static void initPermissionConfig(final Context context) {
        NecessaryPermissionLoader.loadConfigAsync(context, new ConfigCallback() {
            @Override
            public void accept(Object t) {
                PermissionUtil.initPermissionList(context, (ConfigResult) t);
            }
        });
    }

    public static ArrayList<AutoPermission> getPermissionList() {
        return permissionList;
    }

    public static ArrayList<AutoPermission> getAllPermissionList() {
        return mAllPermissioins;
    }

    public static Map<String, List<String>> getAllPermissions() {
        return permissionGroup;
    }

    /**
     * True only when every entry from getPermissionState is true. For example, overlay true and
     * auto-start false gives false. On a ROM where none of the checks match, only id 1 (overlay)
     * decides the result.
     */
    public static boolean isAllPermissionAllow() {
        Map<Integer, Boolean> map = getPermissionState(AppContext.get());
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (!entry.getValue().booleanValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Constant true, so both defaultValue builders always include id 32.
     */
    public static boolean isLockScreenPermissionEnabled() {
        return true;
    }

    /**
     * Opens the list screen with the short permissionList and isRush false.
     */
    public static void startAutoRequestAllPermission(Activity activity) {
        PermissionListActivity.startPermissionListActivity(activity, permissionList, false);
    }

    /**
     * Unlike the one-argument overload, this passes mAllPermissioins and the caller's isRush flag.
     */
    public static void startAutoRequestAllPermission(Activity activity, boolean isRush) {
        PermissionListActivity.startPermissionListActivity(activity, mAllPermissioins, isRush);
    }

    /**
     * Wraps one entry in a list so the same list screen handles a single request. An unknown id
     * still produces an entry, with only its id set.
     */
    public static void startAutoRequestSinglePermission(int permissionId, Activity activity) {
        ArrayList<AutoPermission> single = new ArrayList<>();
        single.add(getAutoPermmissionById(permissionId));
        PermissionListActivity.startPermissionListActivity(activity, single, false);
    }

    /**
     * Always returns a new entry with the given id. Ids 1, 2, 3, 31, 32 and 100 also get a title,
     * icon, statistics name and Gio name. Any other id, for example 7, gets only the id, and its
     * title stays at whatever AutoPermission defaults to.
     */
    public static AutoPermission getAutoPermmissionById(int requestCode) {
        AutoPermission permission = new AutoPermission(requestCode);
        switch (requestCode) {
            case 1:
                permission.setTitle("展示来电视频");
                permission.setIcon(R.mipmap.ic_permission_list_float);
                permission.setStatisticsName("showCallVideo");
                permission.setGioPermissionName("FloatWindow");
                break;
            case 2:
                permission.setTitle("读取来电通知");
                permission.setIcon(R.mipmap.ic_permission_list_notification);
                permission.setStatisticsName("showCallNotification");
                permission.setGioPermissionName("ReadNotify");
                break;
            case 3:
                permission.setTitle("保持来电秀正常启动");
                permission.setIcon(R.mipmap.ic_permission_list_launch);
                permission.setStatisticsName("keepCallShow");
                permission.setGioPermissionName("AutoStart");
                break;
            case 31:
                permission.setTitle("修改手机来电铃声");
                permission.setIcon(R.mipmap.ic_permission_list_audio);
                permission.setStatisticsName("changeCallVideo");
                permission.setGioPermissionName("SystemSetting");
                break;
            case 32:
                permission.setTitle("锁屏展示来电秀");
                permission.setIcon(R.mipmap.ic_lockscreen);
                permission.setStatisticsName("lockCall");
                permission.setGioPermissionName("LockScreenShow");
                break;
            case 100:
                permission.setTitle("允许后台弹出界面");
                permission.setIcon(R.mipmap.ic_permission_list_background_jump);
                permission.setStatisticsName("backgroundShow");
                permission.setGioPermissionName("BackgroundActivity");
                break;
        }
        return permission;
    }

    /**
     * Expects the config map to hold id lists under "permission" (the short list) and
     * "allpermission" (the full list). An empty map falls back to the defaultValue builders.
     */
    public static void initPermissionList(Context context, ConfigResult result) {
        Map<String, List<Integer>> permissions = (Map) result.get(new HashMap());
        if (!permissions.isEmpty()) {
            // Clears in place, so any holder of these same list objects, such as the reference
            // given to AppContextProvider, sees the refilled contents.
            permissionList.clear();
            mAllPermissioins.clear();
            StringBuilder sb = new StringBuilder();
            List<Integer> list = permissions.get("permission");
            // Keeps the config's order and any duplicate ids. Each id is mapped through
            // getAutoPermmissionById.
            for (Integer id : list) {
                AutoPermission autoPermission = getAutoPermmissionById(id.intValue());
                sb.append(autoPermission.getTitle()).append(" ");
                permissionList.add(autoPermission);
            }
            List<Integer> allpermission = permissions.get("allpermission");
            for (Integer id : allpermission) {
                AutoPermission autoPermission = getAutoPermmissionById(id.intValue());
                mAllPermissioins.add(autoPermission);
            }
            // Logs only the titles from the short list, separated by spaces.
            Log.e(TAG, "permissions = " + sb.toString());
        } else {
            // Assigns new list objects instead of clearing the old ones, so earlier references to
            // the fields keep the previous contents.
            permissionList = defaultValueForPermission();
            mAllPermissioins = defaultValueForAllPermissions();
        }
        Log.i(TAG, "permissionList&mAllPermissioins 赋值初始化完毕");
    }

    /**
     * With the is…Enabled methods returning true, this yields ids 1, 31, 32, 100, 3, 2 in that
     * order. Ids 3 and 2 are added unconditionally here.
     */
    public static ArrayList<AutoPermission> defaultValueForAllPermissions() {
        ArrayList<AutoPermission> permissions = new ArrayList<>();
        AutoPermission overLayPermssion = getAutoPermmissionById(1);
        permissions.add(overLayPermssion);
        AutoPermission autoStartPermission = getAutoPermmissionById(31);
        permissions.add(autoStartPermission);
        if (isLockScreenPermissionEnabled()) {
            AutoPermission lockScreenPermssion = getAutoPermmissionById(32);
            permissions.add(lockScreenPermssion);
        }
        if (isBackgroundPopupEnabled()) {
            AutoPermission backgroundPermission = getAutoPermmissionById(100);
            permissions.add(backgroundPermission);
        }
        AutoPermission realStartPermission = getAutoPermmissionById(3);
        permissions.add(realStartPermission);
        AutoPermission readNotyPermission = getAutoPermmissionById(2);
        permissions.add(readNotyPermission);
        return permissions;
    }

    /**
     * Same order as defaultValueForAllPermissions, but ids 3 and 2 are gated on isAutoStartEnabled
     * and isNotificationReadEnabled. Since both return true, the result is also [1, 31, 32, 100,
     * 3, 2].
     */
    public static ArrayList<AutoPermission> defaultValueForPermission() {
        ArrayList<AutoPermission> permissions = new ArrayList<>();
        AutoPermission overLayPermssion = getAutoPermmissionById(1);
        permissions.add(overLayPermssion);
        AutoPermission autoStartPermission = getAutoPermmissionById(31);
        permissions.add(autoStartPermission);
        if (isLockScreenPermissionEnabled()) {
            AutoPermission lockScreenPermssion = getAutoPermmissionById(32);
            permissions.add(lockScreenPermssion);
        }
        if (isBackgroundPopupEnabled()) {
            AutoPermission backgroundPermission = getAutoPermmissionById(100);
            permissions.add(backgroundPermission);
        }
        if (isAutoStartEnabled()) {
            AutoPermission realStartPermission = getAutoPermmissionById(3);
            permissions.add(realStartPermission);
        }
        if (isNotificationReadEnabled()) {
            AutoPermission readNotyPermission = getAutoPermmissionById(2);
            permissions.add(readNotyPermission);
        }
        return permissions;
    }

    public static boolean isBackgroundPopupEnabled() {
        return true;
    }

    public static boolean isAutoStartEnabled() {
        return true;
    }

    public static boolean isNotificationReadEnabled() {
        return true;
    }

    /**
     * Returns a fresh map from permission id to granted state. Id 1 is always present. Id 3 is
     * present under the five-ROM check, and ids 32 and 100 only under RomTypeOne or RomTypeTwo.
     */
    public static Map<Integer, Boolean> getPermissionState(Context context) {
        Map<Integer, Boolean> permissionState = new HashMap<>();
        boolean hasOverlay = PermissionChecker2.checkOverlayPermission(context);
        permissionState.put(1, Boolean.valueOf(hasOverlay));
        if (OverlayPermissionUtils.isRomTypeOne() || OverlayPermissionUtils.isRomTypeTwo() || OverlayPermissionUtils.isRomTypeThree() || OverlayPermissionUtils.isRomTypeFour() || OverlayPermissionUtils.isRomTypeFive()) {
            boolean isAutoStarted = PermissionChecker2.checkAutoStart();
            permissionState.put(3, Boolean.valueOf(isAutoStarted));
        }
        if (OverlayPermissionUtils.isRomTypeOne() || OverlayPermissionUtils.isRomTypeTwo()) {
            // PermissionPreferences is initialised before the lock-screen check reads state.
            PermissionPreferences.getInstance(context).init(context);
            boolean isLockScreenPermission = PermissionChecker2.checkLockScreen(context);
            permissionState.put(32, Boolean.valueOf(isLockScreenPermission));
            boolean isBackgroundPopupOpened = PermissionChecker2.checkBackgroundPopup();
            permissionState.put(100, Boolean.valueOf(isBackgroundPopupOpened));
        }
        return permissionState;
    }

    /**
     * Below API 23 any permission counts as granted. From 23 on, the check result is compared with
     * 0, which is PERMISSION_GRANTED.
     */
    public static boolean isGranted(String permission, Context context) {
        int permissionState = PermissionChecker.checkSelfPermission(context, permission);
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return PermissionChecker.checkSelfPermission(context, permission) == 0;
    }

    /**
     * An empty list returns true. The scan stops at the first permission that is not granted.
     */
    public static boolean isAllGranted(List<String> permissions, Context context) {
        for (String permission : permissions) {
            boolean ok = isGranted(permission, context);
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /**
     * An unknown group name or an empty group returns without calling the callback.
     */
    public static void requestGroupPermission(String groupName, FragmentActivity activity, final RequestCallback callback) {
        List<String> permissions = permissionGroup.get(groupName);
        if (permissions == null || permissions.isEmpty()) {
            return;
        }
        // Converted to an array because the request takes varargs strings.
        String[] permissionArray = new String[permissions.size()];
        permissions.toArray(permissionArray);
        // The emitted Boolean selects onGranted or onDenied. A null callback just drops the
        // result.
        new RxPermissions(activity).request(permissionArray).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (callback != null) {
                    if (aBoolean.booleanValue()) {
                        callback.onGranted();
                    } else {
                        callback.onDenied();
                    }
                }
            }
        });
    }

    /**
     * Short-lived activity that exists to host one runtime-permission request and report it
     * through PermissionUtil.mRequestCallback.
     */
    public static class PermissionActivity extends AppCompatActivity {
        /**
         * The flag value is Intent.FLAG_ACTIVITY_NEW_TASK, which lets a non-activity Context start
         * this screen. The permission names travel in the "permissions" extra.
         */
        public static void start(Context context, String[] permissions) {
            Intent intent = new Intent(context, PermissionActivity.class);
            intent.addFlags(268435456);
            intent.putExtra("permissions", permissions);
            context.startActivity(intent);
        }

        @Override
        @RequiresApi(api = 23)
        public void onCreate(@Nullable Bundle savedInstanceState) {
            getWindow().addFlags(262160);
            super.onCreate(savedInstanceState);
            Intent intent = getIntent();
            if (intent == null) {
                finish();
                return;
            }
            String[] permissions = intent.getStringArrayExtra("permissions");
            // Request code 0. The answer comes back in onRequestPermissionsResult below.
            ActivityCompat.requestPermissions(this, permissions, 0);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Granted only if every result is 0 (PERMISSION_GRANTED), and the first denial stops
            // the scan. An empty grantResults array means the request was cancelled, so onDenied is reported.
            boolean isAllGranted = grantResults.length > 0;
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            int length = grantResults.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                int result = grantResults[i];
                if (result == 0) {
                    i++;
                } else {
                    isAllGranted = false;
                    break;
                }
            }
            // With no callback set, the result is dropped but the activity still finishes.
            if (PermissionUtil.mRequestCallback != null) {
                if (isAllGranted) {
                    PermissionUtil.mRequestCallback.onGranted();
                } else {
                    PermissionUtil.mRequestCallback.onDenied();
                }
            }
            // Finishing after every result keeps this activity alive for a single request only.
            finish();
        }
    }
}
