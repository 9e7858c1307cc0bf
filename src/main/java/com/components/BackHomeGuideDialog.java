/*
 * Shows a full-screen, non-cancellable guide dialog with three tappable views and an animated
 * button. initView wires each tap to dismiss the dialog and then pass the tapped view to the guide
 * listener, and it starts the button's frame animation. onStart sizes the window, highlights part
 * of the tip text and holds back the next-time button for three seconds, and show adds the
 * fragment while allowing state loss and then reports a statistics event.
 */
package com.components;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.telderix.show.R;
import com.telderix.show.R2;

import defaultpackage.BasePresenter;
import defaultpackage.StatisticsReporter;

import java.util.List;

public class BackHomeGuideDialog extends BaseMvpDialogFragment {

    public static BackHomeGuideDialog newInstance() {
        Bundle args = new Bundle();
        BackHomeGuideDialog fragment = new BackHomeGuideDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_back_home_guide;
    }

    @Override
    public void initView(View view) {
        // The three handlers are identical: without a listener a tap does nothing, not even
        // dismiss; with one, the dialog is dismissed first and the listener tells the buttons
        // apart by the view it receives.
        guideToNextTime.setOnClickListener((v) -> {
            if (listener != null) {
                dismissAllowingStateLoss();
                listener.onClick(v);
            }
        });

        guideToLook.setOnClickListener((v) -> {
            if (listener != null) {
                dismissAllowingStateLoss();
                listener.onClick(v);
            }
        });

        ltBtnSet.setOnClickListener((v) -> {
            if (listener != null) {
                dismissAllowingStateLoss();
                listener.onClick(v);
            }
        });

        showHandAnim();

    }

    @Override
    public void initData() {

    }

    @Override
    public void createPresenter(List<BasePresenter> presenterList) {

    }

    @Override
    public void initListener(View view) {

    }

    public Unbinder unbinder;

    @BindView(R2.id.guideToNextTime)
    public View guideToNextTime;
    @BindView(R2.id.guideToLook)
    public View guideToLook;
    @BindView(R2.id.tvTips)
    public TextView tvTips;
    @BindView(R2.id.lt_btn_set)
    public ImageView ltBtnSet;

    public BackHomeGuideClickListener listener;

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0f;
            // The window is full size, undimmed and not focusable, and with cancelling turned off
            // below, neither outside taps nor the back key close it.
            params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            window.setAttributes(params);
        }
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);

        SpannableString lSpannableString = new SpannableString("还有更多美女来电秀视频哦，快去看看吧");
        StyleSpan blodStyleSpan = new StyleSpan(Typeface.BOLD);
        // Both spans cover indices 4 and 5, since end 6 is exclusive, giving those characters
        // color and bold; EXCLUSIVE_EXCLUSIVE keeps the spans from spreading over text inserted at
        // either edge.
        lSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF37CF")), 4, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lSpannableString.setSpan(blodStyleSpan, 4, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTips.setText(lSpannableString);

        // Hidden for the first 3000 ms; the null check guards against unbind having cleared the
        // field before the delay ends.
        guideToNextTime.setVisibility(View.INVISIBLE);
        guideToNextTime.postDelayed(() -> {
            if (guideToNextTime != null) {
                guideToNextTime.setVisibility(View.VISIBLE);
            }
        }, 3000);

    }

    public void setOnGuideClickListener(BackHomeGuideClickListener listener) {
        this.listener = listener;
    }

    public void showLoading() {

    }

    public void hideLoading() {

    }

    public void onError(Throwable e) {

    }

    /**
     * commitAllowingStateLoss avoids the exception thrown by a commit after the host saved its
     * state; the show event is reported once the transaction is queued, not when the dialog
     * appears.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
        StatisticsReporter.onEvent("ladyPopShow");
    }


    public void showHandAnim() {
        // The lt_btn_set background must be an animation list for this cast, and the button-show
        // event is sent only when a background exists and the animation starts.
        AnimationDrawable anim = (AnimationDrawable) ltBtnSet.getBackground();
        if (anim != null) {
            anim.start();
            StatisticsReporter.onEvent("CallshowBtnBrShow");
        }
    }

    /**
     * onClick receives the tapped view, so one listener serves all three buttons.
     */
    public interface BackHomeGuideClickListener {
        void onClick(View v);
        void onDismissListener();
    }
}
