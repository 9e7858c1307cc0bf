/*
 * Shows a push message as a full-screen, undimmed dialog fragment under one fixed tag, so show
 * returns the existing instance instead of stacking another. A force-show event makes the dialog
 * non-cancelable, and its close button then posts a PushCloseEvent rather than dismissing, leaving
 * dismissal to the event's receiver; otherwise close dismisses the dialog directly. show and hide
 * both tolerate state loss, so they can run after the activity has saved its state.
 */
package com.components;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.a.base.R;

import defaultpackage.StatisticsReporter;
import defaultpackage.EventBus;
import defaultpackage.PushCloseEvent;
import defaultpackage.PushMessageEvent;

public class PushDialog extends BaseDialogFragment {
    public PushMessageEvent mPushMessageEvent;

    /**
     * When a PushDialog already has the tag, it is returned unchanged and the new event is
     * ignored.
     */
    public static PushDialog show(FragmentActivity activity, PushMessageEvent event) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("stop_service_dialog");
        if (fragment instanceof PushDialog) {
            return (PushDialog) fragment;
        }
        PushDialog dialog = new PushDialog();
        dialog.mPushMessageEvent = event;
        dialog.show(fragmentManager, "stop_service_dialog");
        return dialog;
    }

    /**
     * Does nothing when no PushDialog holds the tag.
     */
    public static void hide(FragmentActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("stop_service_dialog");
        if (fragment instanceof PushDialog) {
            ((PushDialog) fragment).dismissAllowingStateLoss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_push;
    }

    @Override
    public void initView(View contentView) {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Swallow the back key
                if (keyCode != 4) {
                    return false;
                }
                return true;
            }
        });
        // Force-show is applied here and again in onStart on the Dialog itself, including cancel
        // on outside touch.
        if (this.mPushMessageEvent != null && this.mPushMessageEvent.isForceShow()) {
            setCancelable(false);
        }
        // Reported each time the view is initialised.
        StatisticsReporter.report("PushPopupShow");
        TextView title = (TextView) contentView.findViewById(R.id.tv_title);
        // Without an event, the title keeps its layout text.
        if (this.mPushMessageEvent != null) {
            title.setText(this.mPushMessageEvent.getTitle());
        }
        contentView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In force mode the close tap only posts the event; the dialog stays until someone
                // dismisses it, for example with hide.
                if (PushDialog.this.mPushMessageEvent != null && PushDialog.this.mPushMessageEvent.isForceShow()) {
                    EventBus.getDefault().post(new PushCloseEvent());
                } else {
                    PushDialog.this.dismissAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public void initListener(View contentView) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The -1 values are MATCH_PARENT for width and height. A dimAmount of 0 keeps the
                // content behind undimmed.
                window.setLayout(-1, -1);
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.dimAmount = 0.0f;
                window.setAttributes(windowParams);
            }
            if (this.mPushMessageEvent != null && this.mPushMessageEvent.isForceShow()) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        }
    }

    /**
     * Overridden to commit with commitAllowingStateLoss instead of the default commit, so showing
     * after the state is saved does not throw.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
