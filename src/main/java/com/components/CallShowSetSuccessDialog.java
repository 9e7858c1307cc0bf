/*
 * A full-width, vertically centred dialog fragment that can only be closed with its close button,
 * because onStart disables outside taps and the back key. The three-argument show adds the
 * fragment with a commit that tolerates state loss and remembers a callback, which onCloseClick
 * runs after dismissing. The fl_ad_parent and view_helper views are filled in by its ViewBinding
 * class, and the MVP lifecycle hooks are left empty.
 */
package com.components;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.telderix.show.R;

import defaultpackage.BasePresenter;

import java.util.List;

public class CallShowSetSuccessDialog extends BaseMvpDialogFragment {

    @BindView(R.id.fl_ad_parent)
    public FrameLayout mAdParent;
    @BindView(R.id.view_helper)
    public View mViewHelper;

    /**
     * Run after dismissal on each close click. It is null when the dialog is shown through the
     * two-argument show.
     */
    public Runnable mRunnable;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_call_show_set_success;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void createPresenter(List<BasePresenter> mPresenterList) {

    }

    public void onError(Throwable throwable) {

    }

    public void showLoading() {

    }

    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart because the dialog and its window exist by then.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
        getDialog().setCanceledOnTouchOutside(false);
        //设置点击返回键不关闭Dialog
        setCancelable(false);
    }

    /**
     * mRunnable is assigned after show returns. The transaction commits asynchronously, so the
     * callback is in place before the dialog can be clicked.
     */
    public void show(FragmentManager manager, String tag, Runnable runnable) {
        super.show(manager, tag);
        mRunnable = runnable;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, where a normal commit would throw. The addition can then be lost if that state is
        // restored.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        // Dismissal uses the same state-loss-tolerant path as show, and the callback runs only
        // after the dismiss request.
        dismissAllowingStateLoss();
        if (mRunnable != null)
            mRunnable.run();
    }
}
