/*
 * Shows a message in a custom long-duration toast and lets callers hide it early. On the first
 * show it reads the toast's private handler object by reflection so that its window takes neither
 * focus nor touch, turns off its animation and looks up its hide method. Any reflection failure is
 * swallowed, which leaves those fields null. isShow records whether the last call was show or
 * hide.
 */
package com.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zentetec.xy.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class RewardToast {
    public Toast              toast;
    public Object             mTN;
    public WindowManager.LayoutParams params;
    public TextView           mTextView;
    public View               mView;
    public Context            mContext;
    public boolean            isShow = false;
    public Method             hide;
    public Method             show;

    public RewardToast(Context context) {
        mContext = context;
        if (toast == null) {
            toast = new Toast(mContext);
        }

        mView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_reward_toast, null);

        mTextView = mView.findViewById(R.id.tv_message);
    }

    private void initTN() {
        try {
            Field tnField = toast.getClass().getDeclaredField("mTN");
            tnField.setAccessible(true);
            mTN = tnField.get(toast);

            Field paramsField = mTN.getClass().getDeclaredField("mParams");
            paramsField.setAccessible(true);
            params = (WindowManager.LayoutParams) paramsField.get(mTN);
            // Replaces the window flags outright, so the window neither takes focus nor blocks
            // touches meant for windows behind it.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

            try {
                show = mTN.getClass().getDeclaredMethod("show");
            } catch (Exception e) {
            }

            // getMethod finds only public methods, unlike the declared lookup used for show; a
            // failure here skips the rest of this block.
            hide = mTN.getClass().getMethod("hide");

            if (params != null) {
                params.windowAnimations = -1;
            }

            Field tnNextViewField = mTN.getClass().getDeclaredField("mNextView");
            tnNextViewField.setAccessible(true);
            tnNextViewField.set(mTN, toast.getView());
        } catch (Exception e) {
        }
    }

    /**
     * Shows the message in the toast's own view, ready for hide() once its internals are read.
     */
    public void show(final String message) {
        mTextView.setText(message);
        // The internals are read only once, after setView, so that mNextView receives the custom
        // view; later calls only change the text.
        if (mTN == null) {
            toast.setView(mView);
            toast.setDuration(Toast.LENGTH_LONG);
            initTN();
        }
        toast.show();
        isShow = true;
    }

    public void hide() {
        try {
            // If hide was never found, invoke on null throws and is caught here, and isShow is
            // reset anyway.
            hide.invoke(mTN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isShow = false;
    }
}
