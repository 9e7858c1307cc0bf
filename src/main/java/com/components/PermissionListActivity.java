/*
 * Hosts PermissionListFragment over a list of AutoPermission items from the caller, and returns a
 * boolean to the caller under data1 with RESULT_OK. Static launchers start it for result and post
 * a page-show stat. onCreate reads the list, the auto flag and the entrance, and registers a
 * receiver for system-dialog closes. Event subscribers and public flags track which
 * accessibility-flow screen is up, and the back key or the home receiver reports each as lost with
 * back or home. The static fields isResume, autoClose and unknown expose state to other classes.
 */
package com.components;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.test.rommatch.R;

import defaultpackage.AccessibilityServiceHelper;
import defaultpackage.ActivityThemer;
import defaultpackage.AppContext;
import defaultpackage.AppContextProvider;
import defaultpackage.EventMessage;
import defaultpackage.EventPoster;
import defaultpackage.EventSubscriber;
import defaultpackage.GuideTipsStore;
import defaultpackage.LogUtil;
import defaultpackage.OverlayPermissionChecker;
import defaultpackage.SharedDataPrefs;
import defaultpackage.SharedPrefs;
import defaultpackage.StatisticsReporter;
import defaultpackage.ToastHideEvent;
import defaultpackage.ToastShowEvent;

import java.util.ArrayList;

public class PermissionListActivity extends AppCompatActivity {



    /**
     * 设置进去后的结果返回码
     */
    public static final int REQUEST_CODE_PERMISSION_LIST_ACTIVITY = 100;
    /**
     * Intent extra key for the parcelable permission list read in onCreate.
     */
    public static final String PERMISSION_LIST_KEY = "dataListKey";
    public static final String ENTRANCE="entrance";
    /**
     * Entrance values are stored in mEntrance and sent as the stat position.
     */
    public static final int ENTRANCE_0=0;
    public static final int ENTRANCE_1=1;
    public static final int ENTRANCE_2=2;
    public static final int ENTRANCE_3=3;
    public static final int ENTRANCE_4=4;
    public static final int ENTRANCE_5=5;
    /**
     * Extra key and reason values carried by ACTION_CLOSE_SYSTEM_DIALOGS, compared in
     * HomeKeyBroadcastReceiver.
     */
    public static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    public static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    public static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    public static final String SYSTEM_DIALOG_REASON_LOCK = "lock";
    public static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";



    public static void startPermissionListActivity(Activity activity, ArrayList<AutoPermission> data,boolean auto) {

        // Uses entrance 0 by default.
        startPermissionListActivity(activity, data, auto, 0);
    }

    public static void startPermissionListActivity(Activity activity, ArrayList<AutoPermission> data,boolean auto ,int entrance ) {
        Intent i = new Intent(activity, PermissionListActivity.class);
        i.putParcelableArrayListExtra(PERMISSION_LIST_KEY, data);
        // On the way in, data1 is the auto flag; onCreate stores its inverse in autuStart.
        i.putExtra("data1", auto);
        i.putExtra(ENTRANCE,entrance);
        // The caller gets the result in onActivityResult under request code 100.
        activity.startActivityForResult(i, REQUEST_CODE_PERMISSION_LIST_ACTIVITY);

        // Posted right after the launch request, with code -2, the opCode and the entrance as
        // position; the activity itself starts later.
        PermissionStatInfo permissionStatInfo = new PermissionStatInfo().opCode("show_alarm_access_page")
                .position(String.valueOf(entrance));
        EventPoster.post(new EventMessage<PermissionStatInfo>(-2, permissionStatInfo));
    }



    public PermissionListFragment permissionListFragment;

    /**
     * The result is set before finish so the caller receives the flag under data1 with RESULT_OK.
     */
    public void back(boolean data) {
        Intent i = new Intent();
        i.putExtra("data1", data);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * 是否是自启动弹窗
     */
    public boolean autuStart;
    public boolean isStartRequstPermission=false;
    public ArrayList<AutoPermission> mDataList = new ArrayList<AutoPermission>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityThemer.apply(this);
        setContentView(R.layout.activity_permission_list);
        // The counter is incremented before it is read, so autoClose is true only on the first
        // entry: 0 becomes 1 and gives true, and a second entry gives 2 and false.
        SharedDataPrefs.incrementEnterPermissionCounter();
        autoClose = SharedDataPrefs.getEnterPermissionCounter() == 1;
        // A missing extra leaves mDataList empty; the same list instance is what the fragment
        // receives.
        ArrayList<AutoPermission> dataList = getIntent().getParcelableArrayListExtra(PERMISSION_LIST_KEY);
        if (dataList != null) {
            mDataList.clear();
            mDataList.addAll(dataList);
        }
        // A missing extra reads as false, so autuStart defaults to true.
        autuStart=!getIntent().getBooleanExtra("data1",false);
        unknown = getIntent().getBooleanExtra("data1",false);
        mEntrance=getIntent().getIntExtra(ENTRANCE,0);
        // Without the overlay permission the page counts as part of the accessibility flow, so
        // back and home exits report a result.
        if(!OverlayPermissionChecker.hasPermission(AppContext.get())) {inWZAPermissionFlow = true;}
        // After recreation the fragment manager restores the fragment under its tag, so no second
        // copy is added; in that case permissionListFragment stays null and the set-page stat
        // falls back to 0.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PermissionListFragment.class.getSimpleName());
        if (fragment == null) {
            permissionListFragment=PermissionListFragment.newInstance(mDataList,autuStart);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_layout, permissionListFragment, PermissionListFragment.class.getSimpleName())
                    .commit();
        }
        // Registered on every create and unregistered in onDestroy.
        mReceiver = new HomeKeyBroadcastReceiver();
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mReceiver, homeFilter);
        if(autuStart){
            StatisticsReporter.report("handPmsPageShow");
        }
    }
    /**
     * Static so it can be read without an instance; recomputed in each onCreate.
     */
    public static boolean autoClose;
    public int mEntrance;

    public int getEntrance() {
        return mEntrance;
    }

    /**
     * True between onResume and onPause of the latest instance to run them.
     */
    public static boolean isResume;
    public static boolean unknown;

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    public static boolean isResume() {
        return isResume;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // Clears stored guide tips each time the page comes back to the foreground.
        GuideTipsStore.reset();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    public BroadcastReceiver mReceiver;
    public String LOG_TAG = "home_key_receiver";


    public boolean isStatistic = false;


    /**
     * 统计退出时未开启的权限
     */
    private void permiBackStatic() {
        // Reports once per instance, even if back is handled more than once.
        if (isStatistic) {
            return;
        }
        isStatistic = true;
        for (AutoPermission item : mDataList) {
            // Items whose state is not 1 count as not enabled, and each one reports its own name.
            if (item.getState() != 1) {
                StatisticsReporter.report("permiBackClick", new String[]{"KeyPermission", item.getGioPermissionName()});
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The setting-show and set-page losses below are exclusive, with the setting screen taking
        // priority; toast and result are reported independently of them.
        permiBackStatic();
        back(false);
        if( inCallshowWzaSettingShow) {
            callshowWzaSettingShowLost("back");
        }else if( inCallshowWzaSetPageShow) {
            callshowWzaSetPageShowLost("back");
        }
        if( inCallshowWzaToastShow) {
            callshowWzaToastShowLost("back");
        }
        if( inWZAPermissionFlow) {
            callshowWzaResult("back");
        }
        if(autuStart){
            StatisticsReporter.report("handPmsPageBack", new String[]{"success", "false"});
        }
    }

    @Override
    public void onDestroy() {
        // Posts code 1 on the event poster before the receiver is dropped.
        EventPoster.post(new EventMessage<>(1));
        LogUtil.log("wsLog", "FA aaa");
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
    public Runnable runnable ;


    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void finish() {
        // Every close, including back(), releases the accessibility helper and marks the list as
        // closed.
        AccessibilityServiceHelper.getInstance().release();
        AppContextProvider.setListClosed(true);
        super.finish();
    }

    public void startRequstPermission(){
        isStartRequstPermission=true;
    }

    public class HomeKeyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // Only the home key resets tips and sets mBackToHome; the recents, lock and assist
                // branches do nothing, while the loss reports below run for every reason.
                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                    GuideTipsStore.reset();
                    mBackToHome = 1;
                } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason) || SYSTEM_DIALOG_REASON_LOCK.equals(reason)) {
                } else if (SYSTEM_DIALOG_REASON_ASSIST.equals(reason)) {
                }
                if( inCallshowWzaSettingShow) {
                    callshowWzaSettingShowLost("home");
                }else if( inCallshowWzaSetPageShow) {
                    callshowWzaSetPageShowLost("home");
                }
                if( inCallshowWzaToastShow) {
                    callshowWzaToastShowLost("home");
                }
                if( inWZAPermissionFlow) {
                    callshowWzaResult("home");
                }
            }
        }
    }

    /**
     * Starts at 0 and becomes 1 when the home key closes system dialogs.
     */
    public int mBackToHome = 0;
    public boolean inCallshowWzaSettingShow = false;
    public boolean inCallshowWzaSetPageShow = false;
    public boolean inCallshowWzaToastShow = false;
    public boolean inWZAPermissionFlow = false;

    /**
     * Tracks the toast between show and hide events so that a back or home exit while it is up is
     * counted.
     */
    @EventSubscriber
    public void onCallshowWzaToastShow(ToastShowEvent event) {
        inCallshowWzaToastShow = true;
    }

    @EventSubscriber
    public void onCallshowWzaToastHide(ToastHideEvent event) {
        inCallshowWzaToastShow = false;
    }

    private void callshowWzaSettingShowLost(String ifLost) {
        // Reads the static accessibility flag of PermissionGuideActivity2, so these counts depend
        // on a guide having marked itself as an accessibility guide.
        if(PermissionGuideActivity2.isAccessibility) {
            int current = SharedPrefs.getInstance().getInt("CallshowWzaSettingShowLostCount", 0) + 1;
            StatisticsReporter.report("CallshowWzaSettingShowLost", new String[]{"frequency", current + "", "ifLost", ifLost});
            SharedPrefs.getInstance().putInt("CallshowWzaSettingShowLostCount", current);
        }
    }

    private void callshowWzaSetPageShowLost(String ifLost) {
        String pmsFailed = "0";
        if(permissionListFragment!=null) {
            // Sends the fragment's current state as pmsFailed, or "0" when no fragment reference
            // is held.
            pmsFailed = permissionListFragment.callshowWzaSetState;
        }
        if(PermissionGuideActivity2.isAccessibility) {
            int current = SharedPrefs.getInstance().getInt("CallshowWzaSetPageShowLostCount", 0) + 1;
            StatisticsReporter.report("CallshowWzaSetPageShowLost", new String[]{"frequency", current + "", "ifLost", ifLost, "pmsFailed", pmsFailed});
            SharedPrefs.getInstance().putInt("CallshowWzaSetPageShowLostCount", current);
        }
    }

    private void callshowWzaToastShowLost(String ifLost) {
        // Unlike the others, the toast loss is counted without checking isAccessibility.
        int current = SharedPrefs.getInstance().getInt("CallshowWzaToastShowLostCount", 0) + 1;
        StatisticsReporter.report("CallshowWzaToastShowLost", new String[]{"frequency", current + "", "ifLost", ifLost});
        SharedPrefs.getInstance().putInt("CallshowWzaToastShowLostCount", current);
    }

    private void callshowWzaResult(String wzaResult) {
        if(PermissionGuideActivity2.isAccessibility) {
            // Each report increments its own stored counter; for example, a stored 0 reports
            // frequency 1 and then stores 1.
            int current = SharedPrefs.getInstance().getInt("CallshowWzaResultCount", 0) + 1;
            StatisticsReporter.report("CallshowWzaResult", new String[]{"frequency", current + "", "wzaResult", wzaResult});
            SharedPrefs.getInstance().putInt("CallshowWzaResultCount", current);
        }
    }
}
