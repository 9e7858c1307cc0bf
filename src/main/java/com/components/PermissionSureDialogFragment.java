/*
 * Shows a confirmation dialog whose title and two button labels come from the arguments bundle
 * built by newInstance. It reports each press to an optional OnMyClickListener before dismissing.
 * onCreate sets the style, and onCreateView inflates the layout and calls initView, which fills in
 * the texts and wires up the buttons.
 */
package com.components;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.test.rommatch.R;

public class PermissionSureDialogFragment extends DialogFragment {

    public OnMyClickListener mOnMyClickListener;

    private void initView(View contentView) {
        // An outside touch doesn't close the dialog, but setCancelable isn't called, so the back
        // key can still cancel it without calling either listener method.
        getDialog().setCanceledOnTouchOutside(false);
        // Without arguments the views keep the texts from the layout; a key missing from the
        // bundle gives null.
        if (getArguments() != null) {
            String title = getArguments().getString("title");
            String positiveStr = getArguments().getString("positiveStr");
            String canCelStr= getArguments().getString("canCelStr");
            ((TextView) contentView.findViewById(R.id.tv_title)).setText(title);
            ((TextView) contentView.findViewById(R.id.tv_positive)).setText(canCelStr);
            ((TextView) contentView.findViewById(R.id.tv_cancel)).setText(positiveStr);

        }
        // The tv_positive view shows canCelStr and calls cancelClick, while tv_cancel shows
        // positiveStr and calls positiveClick, so each label stays paired with its callback.
        contentView.findViewById(R.id.tv_positive).setOnClickListener(v -> {
            if (mOnMyClickListener != null) {
                mOnMyClickListener.cancelClick();
            }
            dismissAllowingStateLoss();
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (mOnMyClickListener != null) {
                mOnMyClickListener.positiveClick();
            }
            dismissAllowingStateLoss();
        });
    }

    public static PermissionSureDialogFragment newInstance(String title, String positiveStr,String canCelStr) {
        Bundle args = new Bundle();
        // These keys must match the ones initView reads back.
        args.putString("title", title);
        args.putString("positiveStr", positiveStr);
        args.putString("canCelStr", canCelStr);
        PermissionSureDialogFragment fragment = new PermissionSureDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_sure_dialog, container, false);
        initView(view);
        return view;

    }

    public void setOnMyClickListener(OnMyClickListener mOnMyClickListener) {
        this.mOnMyClickListener = mOnMyClickListener;
    }

    public interface OnMyClickListener {
        void cancelClick();

        void positiveClick();
    }
}
