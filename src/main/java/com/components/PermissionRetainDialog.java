/*
 * Shows a non-cancelable dialog that reports, as analytics events, the permissions not yet
 * granted, and then either gives up or starts the automatic permission flow. The static show
 * method creates it, stores the caller's Runnable and adds it to the activity's fragment manager.
 * onCreate reports the show events, initView registers the three buttons, and onClick routes each
 * button to its branch. Both branches end in runAndDismiss, so the caller's Runnable runs
 * whichever button is pressed.
 */
package com.components;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.test.rommatch.R;

import java.util.List;

import defaultpackage.AppContext;
import defaultpackage.PermissionChecker2;
import defaultpackage.SharedDataPrefs;
import defaultpackage.DisplayUtils;
import defaultpackage.StatisticsReporter;
import defaultpackage.OverlayPermissionChecker;

public class PermissionRetainDialog extends BaseDialog {
    public static void show(FragmentActivity activity, Runnable runnable) {
        PermissionRetainDialog dialog = new PermissionRetainDialog();
        dialog.setCancelable(false);
        dialog.setRunnable(runnable);
        dialog.show(activity.getSupportFragmentManager(), dialog.getCustomTag());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_permission_retain;
    }

    @Override
    public void init(View view) {
        initView(view);
    }

    @Override
    public void onClick(int viewId) {
        if (viewId == R.id.close_iv || viewId == R.id.giveup) {
            List<AutoPermission> list = PermissionUtil.getPermissionList();
            for (AutoPermission permission : list) {
                // Only permissions whose status, checked with argument 1, is not 3 are reported,
                // one event for each; with an empty list nothing is reported before the dialog
                // closes.
                if (PermissionChecker2.getPermissionStatus(getActivity(), permission.getPermissionId(), 1) != 3) {
                    StatisticsReporter.reportWithParams("permiPopBClose", new String[]{"KeyPermission", permission.getGioPermissionName()});
                }
            }

            runAndDismiss();
        } else if (viewId == R.id.open) {
            StatisticsReporter.report("CallshowLackperSetBtnClick");

            List<AutoPermission> list = PermissionUtil.getPermissionList();
            for (AutoPermission permission : list) {
                if (PermissionChecker2.getPermissionStatus(getActivity(), permission.getPermissionId(), 1) != 3) {
                    StatisticsReporter.reportWithParams("permiPopBOpen", new String[]{"KeyPermission", permission.getGioPermissionName()});
                }
            }

            reportClick("\u7acb\u5373\u5f00\u542f");
            // The flag becomes true once the fix count has reached 2 or overlay permission is
            // granted. For example, a count of 1 without overlay permission sets it to false,
            // while a count of 2 sets it to true either way.
            if (SharedDataPrefs.getOnrFixCount() >= 2 || OverlayPermissionChecker.isGranted(AppContext.get())) {
                PermissionListActivity.unknown = true;
            } else {
                PermissionListActivity.unknown = false;
            }
            // The permission flow starts before runAndDismiss, so the Runnable runs only after the
            // request has been launched.
            PermissionUtil.startAutoRequestAllPermission(getActivity(), true);
            runAndDismiss();
        }
    }

    public void initView(View contentView) {
        setOnClickListener(R.id.close_iv);
        setOnClickListener(R.id.open);
        setOnClickListener(R.id.giveup);
    }

    private void reportClick(String opc) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsReporter.report("CallshowLackperPopupShow");
        List<AutoPermission> list = PermissionUtil.getPermissionList();
        for (AutoPermission permission : list) {
            // Each permission that isn't at status 3 gets two events, one keyed by its event name
            // and one by its statistics name.
            if (PermissionChecker2.getPermissionStatus(getActivity(), permission.getPermissionId(), 1) != 3) {
                StatisticsReporter.reportWithParams("permiPopBShow", new String[]{"KeyPermission", permission.getGioPermissionName()});
                StatisticsReporter.reportWithParams("CallshowPerNotAllow", new String[]{"CallshowLackPer", permission.getStatisticsName()});
            }
        }

    }

    private void runAndDismiss() {
        if (runnable != null) {
            runnable.run();
        }

        dismiss();
    }

    @Override
    public void onResume() {
        // The width is fixed at 310 dp converted to pixels, and the height follows the content.
        setSize(DisplayUtils.dp2px(310F), ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    public Runnable runnable;

    public Runnable getRunnable() {
        return runnable;
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

}
