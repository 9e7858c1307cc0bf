/*
 * Dialog fragment with a close icon and an unlock button that forward their taps to an optional
 * listener. Close tells the listener and then dismisses the dialog; unlock only tells the
 * listener, so the caller decides whether to dismiss. In onStart the dialog is made full width,
 * content height, centred and not cancelable by back presses or outside touches, and show commits
 * with state loss allowed.
 */
package com.components;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telderix.show.R;

import defaultpackage.BasePresenter;

import java.util.List;

public class HomeTapUnlockFragment extends BaseMvpDialogFragment {


    /**
     * Null until setOnMyClickListener is called; both click handlers check for null, so close
     * still dismisses without a listener.
     */
    public OnMyClickListener mOnMyClickListener;


    public static HomeTapUnlockFragment newInstance() {
        return new HomeTapUnlockFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tap_unlock_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {

    }

    public void showLoading() {

    }
    @Override
    public void initListener(View view) {
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (mOnMyClickListener != null) {
                mOnMyClickListener.closeClick();
            }
            // Allowing state loss lets the dismiss go through even after the host has saved its
            // state.
            dismissAllowingStateLoss();
        });

        view.findViewById(R.id.tv_unlock).setOnClickListener(v -> {
            if (mOnMyClickListener != null) {
                mOnMyClickListener.unLockClick();
            }
        });

    }


    public void hideLoading() {

    }

    public void onError(Throwable throwable) {

    }

    @Override
    public void createPresenter(List<BasePresenter> presenters) {

    }




    public interface OnMyClickListener{

        void unLockClick();

        void closeClick();
    }

    public void setOnMyClickListener(OnMyClickListener onMyClickListener)
    {
        mOnMyClickListener = onMyClickListener;

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();

            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Full width with height taken from the content, centred on screen.
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;

            window.setAttributes(params);
        }
        getDialog().setCanceledOnTouchOutside(false);

        // Also blocks back-button cancel; together with the line above, only the close icon among
        // the dialog's own controls dismisses it.
        setCancelable(false);


    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Unlike the default show, which commits normally, this commits allowing state loss, so
        // calling it after onSaveInstanceState does not throw; the added dialog can then be lost
        // on restore.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
