/*
 * Shows a notice dialog with two buttons and passes the user's choice to an optional
 * BtnClickListener. newInstance builds it, onCreate sets the dialog style, and onCreateView
 * inflates the layout and wires up the buttons. Each button dismisses the dialog first and then
 * calls the listener, so a listener that opens another screen or dialog runs after this one is
 * gone.
 */
package com.components;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telderix.show.R;

public class PermissionNoticeFragment extends DialogFragment {

    public BtnClickListener listener;

    private void initView(View view) {
        // Neither an outside touch nor the back key closes the dialog, so the two buttons are how
        // the user leaves it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        view.findViewById(R.id.tv_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss lets the dismissal go through even after the activity
                // has saved its state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onOkClick();
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
    }

    public static PermissionNoticeFragment newInstance() {
        PermissionNoticeFragment fragment = new PermissionNoticeFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, com.test.rommatch.R.style.MyDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_permission_notice, container, false);
        initView(view);
        return view;
    }

    public void setBtnClickListener(BtnClickListener listener) {
        this.listener = listener;
    }

    public interface BtnClickListener {
        void onCancelClick();

        void onOkClick();
    }
}
