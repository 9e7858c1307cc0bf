/*
 * Hosts a single CallShowCustomizeFragment for viewing and setting a call show, and picks how to
 * build it from the launch extras. The static starters write ex_from plus either list-position
 * extras or, for source 4, one ShowListBean. initView reads these back with defaults and adds the
 * fragment. The activity then forwards activity results, back presses and storage-permission
 * results to that fragment. A receiver for ACTION_CLOSE_SYSTEM_DIALOGS reports and clears the
 * fragment's set-guide flag when the user leaves.
 */
package com.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.telderix.show.R;

import defaultpackage.BasePresenter;
import defaultpackage.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 来电秀详情, 可以设置，预览
 */
public class CallShowCustomizeActivity extends BaseMvpActivity {

    /**
     * Set in initView and read without a null check by the receiver and the permission callback.
     */
    public CallShowCustomizeFragment mFragment;

    public static void startActivity(Context context, int where, int callShowType, int page, int position, ArrayList<Integer> listPageRecord) {
        Intent intent = new Intent(context, CallShowCustomizeActivity.class);
        //发起来源
        intent.putExtra("ex_from", where);
        //来电秀的类型
        intent.putExtra("ex_type", callShowType);
        //大category下的分页
        intent.putExtra("ex_page", page);
        //当前选中的位置
        intent.putExtra("ex_position", position);
        //当前所有的分页
        intent.putIntegerArrayListExtra("ex_page_record", listPageRecord);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int where, int callShowType, int page, int position, ArrayList<Integer> listPageRecord, boolean needSetupStraightly) {
        Intent intent = new Intent(context, CallShowCustomizeActivity.class);
        //发起来源
        intent.putExtra("ex_from", where);
        //来电秀的类型
        intent.putExtra("ex_type", callShowType);
        //大category下的分页
        intent.putExtra("ex_page", page);
        //当前选中的位置
        intent.putExtra("ex_position", position);
        //当前所有的分页
        intent.putIntegerArrayListExtra("ex_page_record", listPageRecord);
        // Only this starter sends ex_first; the others leave it out, so initView reads false.
        intent.putExtra("ex_first", needSetupStraightly);
        context.startActivity(intent);
    }
    /**
     * Sends no ex_page_record or ex_first, so the fragment gets a null page list and false.
     */
    public static void startActivity(Context context, int where, int callShowType, int page, int position) {
        Intent intent = new Intent(context, CallShowCustomizeActivity.class);
        //发起来源
        intent.putExtra("ex_from", where);
        //来电秀的类型
        intent.putExtra("ex_type", callShowType);
        //大category下的分页
        intent.putExtra("ex_page", page);
        //当前选中的位置
        intent.putExtra("ex_position", position);
        context.startActivity(intent);
    }

    /**
     * @param context     Ctx
     * @param videoData   视频
     * @param showVisable 是否展示辅助按钮
     */
    public static void startActivityFromCustom(Context context, MainClassifyReviewResponse.ShowListBean videoData, boolean showVisable) {
        // Source 4 makes initView use the custom-content factory instead of the paged one.
        Intent intent = new Intent(context, CallShowCustomizeActivity.class);
        //发起来源
        intent.putExtra("ex_from", 4);
        //一条视频实体类
        intent.putExtra("ex_video_data", videoData);
        intent.putExtra("ex_show_upload", showVisable);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_show;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Defaults to 2 when no source was sent. The other defaults below are type 1, page 1,
        // position 0 and ex_show_upload true.
        int from = intent.getIntExtra("ex_from", 2);
        //来源 4 表示从自定义内容进入
        if (from == 4) {
            // Read back with getSerializableExtra, so the bean passes through the intent as a
            // Serializable.
            mFragment = CallShowCustomizeFragment.newInstanceFromCustom((MainClassifyReviewResponse.ShowListBean) intent.getSerializableExtra("ex_video_data"), intent.getBooleanExtra("ex_show_upload", true));
        } else {
            mFragment = CallShowCustomizeFragment.newInstance(
                    intent.getIntExtra("ex_from", from),
                    intent.getIntExtra("ex_type", 1),
                    intent.getIntExtra("ex_page", 1),
                    intent.getIntExtra("ex_position", 0),
                    intent.getIntegerArrayListExtra("ex_page_record"),
                    intent.getBooleanExtra("ex_first", false));
        }
        fragmentTransaction.add(R.id.fl_fragment, mFragment);
        // Commits even after the state has been saved instead of throwing, but the add can be lost
        // if the activity is restored from that state.
        fragmentTransaction.commitAllowingStateLoss();

        //添加home监听
        if (innerReceiver == null) {
            innerReceiver = new InnerReceiver();
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            registerReceiver(innerReceiver, intentFilter);
        }

    }

    @Override
    public void createPresenter(List<BasePresenter> presenters) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("test", "=========> onActivityResult");
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {
        // The fragment handles back first; true means it dealt with the press itself.
        if (mFragment != null && mFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    public InnerReceiver innerReceiver = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (innerReceiver != null) {
            unregisterReceiver(innerReceiver);
        }
    }

    public class InnerReceiver extends BroadcastReceiver {

        public final String SYSTEM_DIALOG_REASON_KEY = "reason";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // Any non-null reason counts. The flag is cleared after reporting, so one guide
                // display is reported at most once.
                if (reason != null) {
                    if (mFragment.mGuideSetLayoutShow) {
                        StatisticsReporter.onEvent("CallshowSetBtnGuideLost", new String[]{"ifFirst", "firstin", "ifLost", "home"});
                        mFragment.mGuideSetLayoutShow = false;
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //存储权限请求
        if (requestCode == 1000) {
            mFragment.checkStorePermission();
        }
    }


}
