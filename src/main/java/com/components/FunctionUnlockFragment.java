/*
 * A non-cancelable dialog fragment that offers to unlock a function and plays an animated finger
 * guide until the unlock button has been clicked. newInstance passes a type and a function name
 * through the arguments, and initView reads them before starting the guide. The close and unlock
 * buttons notify an optional OnMyClickListener and stop the animation. The unlock button also
 * records the click in CallShowManager, which showGuide checks before it shows the guide. Each
 * time the guide is shown, a statistics event is reported that says whether this is the first
 * time.
 */
package com.components;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.telderix.show.R;

import defaultpackage.BasePresenter;
import defaultpackage.CallShowManager;
import defaultpackage.StatisticsReporter;

import java.util.List;

public class FunctionUnlockFragment extends BaseMvpDialogFragment {
    /**
     * Same key that newInstance and initView use as a literal for the function name.
     */
    public static final String EXTRA_FUNC = "ex_func";

    public AnimationDrawable mDrawable;
    /**
     * Both strings start out empty so the statistics event has values when no arguments were set.
     * A key missing from a present bundle replaces them with null.
     */
    public String mFunc = "";
    public OnMyClickListener mOnMyClickListener;
    public String mType = "";

    public interface OnMyClickListener {
        void closeClick();

        void unLockClick();
    }

    @Override
    public void createPresenter(List<BasePresenter> list) {
    }

    public void hideLoading() {
    }

    public void onError(Throwable th) {
    }

    public void showLoading() {
    }

    public static FunctionUnlockFragment newInstance() {
        return new FunctionUnlockFragment();
    }

    /**
     * str is the type, stored under "ex_type", and str2 is the function, stored under "ex_func".
     * Both are read back in initView.
     */
    public static FunctionUnlockFragment newInstance(String str, String str2) {
        FunctionUnlockFragment functionUnlockFragment = new FunctionUnlockFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ex_type", str);
        bundle.putString("ex_func", str2);
        functionUnlockFragment.setArguments(bundle);
        return functionUnlockFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_func_unlock_layout;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        Bundle arguments = getArguments();
        // The no-argument newInstance leaves getArguments null, so mType and mFunc keep their
        // empty defaults.
        if (arguments != null) {
            this.mType = arguments.getString("ex_type");
            this.mFunc = arguments.getString("ex_func");
        }
        showGuide(view);
    }

    @Override
    public void initListener(View view) {
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (FunctionUnlockFragment.this.mOnMyClickListener != null) {
                    FunctionUnlockFragment.this.mOnMyClickListener.closeClick();
                }
                // dismissAllowingStateLoss lets the close button work even after the host has
                // saved its state. Unlike close, the unlock handler below does not dismiss the
                // dialog itself.
                FunctionUnlockFragment.this.dismissAllowingStateLoss();
                FunctionUnlockFragment.this.hideGuide();
            }
        });
        view.findViewById(R.id.tv_unlock).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (FunctionUnlockFragment.this.mOnMyClickListener != null) {
                    FunctionUnlockFragment.this.mOnMyClickListener.unLockClick();
                }
                FunctionUnlockFragment.this.hideGuide();
                CallShowManager.setUnlockClicked();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is made full width (-1, MATCH_PARENT) and wrap-content high (-2), and is
        // centered (gravity 17, CENTER).
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            attributes.height = -2;
            attributes.gravity = 17;
            window.setAttributes(attributes);
        }
        // Neither an outside touch nor the back key cancels the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void show(FragmentManager fragmentManager, String str) {
        // Adds the fragment and commits with commitAllowingStateLoss rather than commit, so
        // showing it after a state save does not throw IllegalStateException.
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.add(this, str);
        beginTransaction.commitAllowingStateLoss();
    }

    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.mOnMyClickListener = onMyClickListener;
    }

    /**
     * mDrawable is set only once the runnable posted in showGuide has run, so it may still be null
     * here.
     */
    private void hideGuide() {
        AnimationDrawable animationDrawable = this.mDrawable;
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * The whole method is skipped once the unlock click has been recorded, so iv_guide keeps the
     * visibility it has in the layout.
     */
    private void showGuide(View view) {
        if (!CallShowManager.isUnlockClicked()) {
            final ImageView imageView = (ImageView) view.findViewById(R.id.iv_guide);
            imageView.setVisibility(View.VISIBLE);
            // Posting defers loading the animation until the view's message queue runs it. The
            // cast requires newguide_list to be an animation drawable.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageResource(R.drawable.newguide_list);
                    FunctionUnlockFragment.this.mDrawable = (AnimationDrawable) imageView.getDrawable();
                    if (FunctionUnlockFragment.this.mDrawable != null) {
                        FunctionUnlockFragment.this.mDrawable.start();
                    }
                }
            });
            // The flag is read before it is set, so the event reports "firstin" only on the first
            // display.
            boolean isFirst = CallShowManager.isFirstGuideShow();
            if (isFirst) {
                CallShowManager.setFirstGuideShown();
            }
            // The event parameters alternate between key and value.
            StatisticsReporter.reportEvent("videoUnlockFingerShow", new String[]{"ifFirst", isFirst ? "firstin" : "UnFirstin", "sort", this.mType, "unlockFunc", this.mFunc, "videoStr", "mask"});
        }
    }
}
