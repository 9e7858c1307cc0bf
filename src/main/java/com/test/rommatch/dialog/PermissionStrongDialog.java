/*
 * Shows a permission prompt dialog that cannot be cancelled by back press or by tapping outside,
 * and reports analytics when it is shown, for each permission not yet allowed, and for each button
 * click. show builds the fragment, stores the callback and attaches it, and init wires the close
 * and open buttons to onClick. The close and open paths both run the stored callback and then
 * dismiss through runAndDismiss. Before that, the open path sets the static
 * PermissionListActivity.unknown flag from a fix counter and the overlay permission state, then
 * starts the automatic permission request.
 */
package com.test.rommatch.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.components.AutoPermission;
import com.components.BaseDialog;
import com.components.PermissionListActivity;
import com.components.PermissionUtil;
import com.test.rommatch.R;

import java.util.List;

import defaultpackage.AppContext;
import defaultpackage.OverlayPermissionChecker;
import defaultpackage.PermissionChecker2;
import defaultpackage.SharedDataPrefs;
import defaultpackage.StatisticsReporter;

/**
 * 强力授权弹框
 */
public class PermissionStrongDialog extends BaseDialog {

    public Runnable runnable; // 授权弹框中点击关闭或者立即开启时的回调

    public static void show(FragmentActivity activity, Runnable runnable) {

        PermissionStrongDialog fragment = new PermissionStrongDialog();
        // With cancelling off, the dialog normally goes away through the button handlers, which
        // run the callback before dismissing.
        fragment.setCancelable(false);
        fragment.setRunnable(runnable);
        fragment.show(activity.getSupportFragmentManager(), fragment.getCustomTag());
        StatisticsReporter.report("handPmsPopShow");
    }

    public void setupClickListeners(View v) {

        setOnClickListener(R.id.close_iv);
        setOnClickListener(R.id.open);
    }

    /**
     * A null callback is skipped, and the dialog is still dismissed.
     */
    public final void runAndDismiss() {
        Runnable runnable = this.runnable;
        if (runnable != null) {
            runnable.run();
        }
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_permission_strong;
    }

    @Override
    public void init(View rootView) {
        setupClickListeners(rootView);
    }

    @Override
    public void onClick(final int viewId) {

        // Closing and giving up share one path; only the close icon sends the extra close event.
        if (viewId == R.id.close_iv || viewId == R.id.giveup) {
            trackClick("关闭");
            runAndDismiss();

            if (viewId == R.id.close_iv) {
                StatisticsReporter.report("handPmsPopClose");
            }
        } else if (viewId == R.id.open) {

            // 点击去开启
            trackClick("去开启");

            // unknown is false only when fewer than two fix attempts are stored and overlay
            // permission is missing. For example, a count of 1 with no overlay permission gives
            // false, while a count of 2, or a granted overlay, gives true.
            if (SharedDataPrefs.getOnrFixCount() < 2 && !OverlayPermissionChecker.isGranted(AppContext.getContext())) { // 没有超过最大次数且没有设置悬浮窗

                PermissionListActivity.unknown = false;
            } else {
                PermissionListActivity.unknown = true;
            }

            // The auto request starts before runAndDismiss, so getActivity() is read while the
            // fragment is still attached.
            PermissionUtil.startAutoRequestAllPermission(getActivity(), true);
            runAndDismiss();
            StatisticsReporter.report("handPmsPopClick");
        }
    }


    public final void trackClick(String content) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatisticsReporter.report("CallshowLackperPopupShow");

        final List<AutoPermission> list = PermissionUtil.getPermissionList();

        // 上报每个尚未允许的权限
        for (AutoPermission permission : list) {
            // Permissions whose status check returns 3 are skipped; every other status sends both
            // reports below.
            if (PermissionChecker2.getPermissionStatus(getActivity(), permission.getPermissionId(), 1) == 3) {
                continue;
            }

            StatisticsReporter.report("permiPopBShow", new String[]{"KeyPermission", permission.getGioPermissionName()});

            StatisticsReporter.report("CallshowPerNotAllow", new String[]{"CallshowLackPer", permission.getStatisticsName()});
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }
}
