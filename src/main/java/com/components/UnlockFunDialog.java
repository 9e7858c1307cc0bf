/*
 * Shows a modal confirmation dialog for unlocking a feature, created through either static show
 * method with callbacks and optional string resource ids. Text ids may be set before the views
 * exist: they are kept in fields and applied by updateText once initView has looked up the three
 * text views. Clicks on the confirm and cancel views reach onSureClick and onCloseClick through
 * the generated binding class. Each handler runs its listener with a null view and then dismisses
 * the dialog. The dialog is added with a commit that tolerates state loss, and it logs a show
 * event each time its view is initialised.
 */
package com.components;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.OnClick;

import com.blingbling.show.R;

import defaultpackage.BasePresenter;
import defaultpackage.StatisticsReporter;

import java.util.List;

public class UnlockFunDialog extends BaseMvpDialogFragment {
    /**
     * These stay null until initView runs, which is why updateText checks each one before using
     * it.
     */
    public TextView mTvTitle, mTvYes, mTvCancel;
    public View.OnClickListener mYesClickListener;
    public View.OnClickListener mCancelClickListener;

    /**
     * These are string resource ids. Zero or a negative value keeps the layout's own text, because
     * updateText only applies values above zero.
     */
    public int titleId;
    public int yesId;
    public int cancelId;

    /**
     * All three ids stay at zero, so the layout texts are shown unchanged and no cancel callback
     * is set.
     */
    public static void show(FragmentActivity activity, View.OnClickListener listener) {
        UnlockFunDialog dialog = new UnlockFunDialog();
        dialog.setYesClickListener(listener);
        dialog.show(activity.getSupportFragmentManager(), "unlockFun");
    }

    /**
     * Called from both setTest and initView, so it works whichever runs first. Before the view
     * exists the null checks skip everything, and initView applies the stored ids later.
     */
    private void updateText() {
        if (mTvTitle != null && titleId > 0) {
            mTvTitle.setText(titleId);
        }
        if (mTvYes != null && yesId > 0) {
            mTvYes.setText(yesId);
        }
        if (mTvCancel != null && cancelId > 0) {
            mTvCancel.setText(cancelId);
        }
    }

    public static void show(FragmentActivity activity, int titleId, int yesId, int cancelId, View.OnClickListener yesClickListener, View.OnClickListener cancelListener) {
        UnlockFunDialog dialog = new UnlockFunDialog();
        dialog.setYesClickListener(yesClickListener);
        dialog.setCancelClickListener(cancelListener);
        dialog.setTest(titleId,yesId,cancelId);
        dialog.show(activity.getSupportFragmentManager(), "unlockFun");
    }

    @Override
    public void initView(View view) {
        mTvTitle = view.findViewById(R.id.tx);
        mTvYes = view.findViewById(R.id.ts);
        mTvCancel = view.findViewById(R.id.s8);
        updateText();

        //解锁弹窗展示次数
        StatisticsReporter.onEvent("UnlockPopupShow");
    }

    @Override
    public int getLayoutId() {
        return R.layout.c5;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void createPresenter(List<BasePresenter> basePresenters) {

    }

    public void showLoading() {

    }

    public void hideLoading() {

    }

    public void onError(Throwable e) {

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        // Together with setCancelable(false), neither a touch outside nor the back key closes the
        // dialog; only the two buttons do.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @OnClick({R.id.s8})
    public void onCloseClick() {
        if (mCancelClickListener != null) {
            // Listeners always receive null rather than the clicked view, so they must not rely on
            // their argument.
            mCancelClickListener.onClick(null);
        }
        dismissAllowingStateLoss();
    }

    @OnClick({R.id.ts})
    public void onSureClick() {
        // The confirm statistic is reported only when a listener was set, but the dialog is
        // dismissed either way.
        if (mYesClickListener != null) {
            mYesClickListener.onClick(null);

            //解锁弹窗确认次数
            StatisticsReporter.onEvent("UnlockPopupTryClick");
        }
        dismissAllowingStateLoss();
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // The fragment is added directly with commitAllowingStateLoss, so showing it after the
        // activity has saved its state does not throw. The cost is that the dialog may not come
        // back after the activity is recreated.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    public void setYesClickListener(View.OnClickListener yesClickListener) {
        mYesClickListener = yesClickListener;
    }

    public void setCancelClickListener(View.OnClickListener cancelClickListener) {
        mCancelClickListener = cancelClickListener;
    }

    public void setTest(int titleId, int yesId, int cancelId) {
        this.titleId = titleId;
        this.yesId = yesId;
        this.cancelId = cancelId;
        updateText();
    }
}
