/*
 * Modal confirmation dialog about turning call show off; its two buttons are wired through
 * ButterKnife's generated binding. The tv_cancel button marks call show closed, posts a
 * RefreshSettingEvent on the event centre and dismisses. The tv_sure button only reports a
 * statistic and dismisses. onStart makes the window full width and blocks outside taps and the
 * back key, so these buttons are the only way out.
 */
package com.components;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.telderix.show.R;

import defaultpackage.BasePresenter;
import defaultpackage.CallShowManager;
import defaultpackage.EventCenter;
import defaultpackage.RefreshSettingEvent;
import defaultpackage.StatisticsReporter;

import java.util.List;

public class CloseCallShowDialog extends BaseMvpDialogFragment {
    @Override
    public void createPresenter(List<BasePresenter> presenterList) {

    }

    @Override
    public void initView(View rootView) {

    }

    @OnClick(R.id.tv_cancel)
    public void onCloseClick(){
        CallShowManager.setCallShowClosed(true);
        EventCenter.getDefault().post(new RefreshSettingEvent());
        // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss would throw if
        // the click lands after the host has saved its state.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.tv_sure)
    public void onSureClick(){
        // 上报
        StatisticsReporter.report("shutterClose");
        dismissAllowingStateLoss();
    }
    @Override
    public void initListener(View rootView) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_close_call_show;
    }

    @Override
    public void initData() {

    }

    public void onError(Throwable throwable) {

    }

    public void showLoading() {

    }

    public void hideLoading() {

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
        // Together with setCancelable(false), neither an outside touch nor the back key closes the
        // dialog.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void show(FragmentManager manager, String tag){
        // Replaces the default show so that a commit after onSaveInstanceState drops the
        // transaction from saved state instead of throwing.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
