/*
 * Shows a non-cancelable guide dialog that plays a looping-style guide video, runs a frame
 * animation on an image and shows a randomized percentage line. showDialog stores the function id
 * and guide type directly in fields and leaves the arguments Bundle empty. The open button and the
 * close button both dismiss the dialog and post FunGuideEvent, with false for open and true for
 * close, and each reports with the guide type as "index". Video playback pauses in onPause and
 * resumes in onResume, and onDestroyView stops the frame animation.
 */
package com.components;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blingbling.show.R;
import com.gyf.immersionbar.ImmersionBar;

import defaultpackage.AppPrefs;
import defaultpackage.StatisticsReporter;
import defaultpackage.EventDispatcher;
import defaultpackage.FunGuideEvent;
import defaultpackage.StringDecoder;

import java.util.Random;

public class CallShowGuideFragment extends BaseDialogFragment {

    @BindView(R.id.oc)
    public TextureVideoPlayer mTextureVideoPlayer;
    @BindView(R.id.t7)
    public TextView tvOpen;
    @BindView(R.id.ik)
    public ImageView mGuideView;
    @BindView(R.id.ss)
    public TextView tvHint;
    @BindView(R.id.so)
    public TextView tvDesc;

    /**
     * Sent as the "index" value in every statistics report from this dialog.
     */
    public int mGuideType;
    public int mFunId;

    /**
     * Set only by startBreathAnim; onDestroyView cancels it when it is non-null.
     */
    public ObjectAnimator mScaleAnim;

    public static void showDialog(FragmentManager manager, int funId, int guideType) {
        CallShowGuideFragment dialog = new CallShowGuideFragment();
        dialog.mFunId = funId;
        dialog.mGuideType = guideType;
        dialog.setArguments(new Bundle());
        // Non-cancelable, so back presses and outside taps do not close it; only the two buttons
        // do.
        dialog.setCancelable(false);
        dialog.show(manager, "CallShowGuideFragment");
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void initView(View view) {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        getArguments();
        // nextInt(10) yields 0..9, so the text shows 90..99; for example, 7 becomes "97%" as the
        // format argument.
        tvDesc.setText(getString(R.string.b0,(new Random().nextInt(10) + 90)+"%"));
        showGuide();
        // Decoded at runtime; the result is the URL handed to the video player below.
        String mKey = StringDecoder.decode(new byte[]{-122, 71, 71, 7, -93, -14, -14, -26, 39, -30, -26, 86, 119, 70, 39, -10, -106, 70,
                -30, -26, 86, 71, -14, 54, 22, -58, -58, 86, 39, -46, 55, -122, -10, 119, -14, 35, 3, 35, 3, 3, 67, 35,
                67, -14, 67, -14, 83, 3, -109, 83, 35, 99, 38, 35, -46, 99, -109, 99, 67, -46, 67, 35, -125, 38, -46,
                -125, 54, 67, 22, -46, 115, 19, 70, 99, 3, 3, 22, 115, 70, 51, 67, 54, -30, -42, 7, 67});
        mTextureVideoPlayer.setVideoMode(1);
        mTextureVideoPlayer.setOnVideoPlayingListener(new TextureVideoPlayer.OnVideoPlayingListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRestart() {

            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTextureVideoPlayer.getLayoutParams();
                layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                layoutParams.height = (int) (((float) layoutParams.width / width) * height);
            }

            @Override
            public void onPlaying(int currentTime, int totalTime) {

            }

            @Override
            public void onPlayingFinish() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onTextureDestory() {
                if (mTextureVideoPlayer != null) {
                    mTextureVideoPlayer.pause();
                }
            }
        });
        mTextureVideoPlayer.setUrl(mKey);
        mTextureVideoPlayer.play();
        StatisticsReporter.report("HomepageRecPopup", new String[]{"index", mGuideType+""});
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.t7, R.id.ic})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.t7:
                dismissAllowingStateLoss();
                // Only the open path resets the call-show hot flag.
                AppPrefs.resetCallShowHot();
                EventDispatcher.getDefault().post(new FunGuideEvent(mFunId, false));
                StatisticsReporter.report("HomepageRecPopupTry", new String[]{"index", mGuideType+""});
                break;
            case R.id.ic:
                dismissAllowingStateLoss();
                EventDispatcher.getDefault().post(new FunGuideEvent(mFunId, true));
                StatisticsReporter.report("HomepageRecPopupClose", new String[]{"index", mGuideType+""});
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cd;
    }

    @Override
    public void onDestroyView() {
        if (mScaleAnim != null) {
            mScaleAnim.cancel();
        }
        hideGuide();
        super.onDestroyView();
    }

    private void startBreathAnim() {
        // The button pulses between 105% and 95% scale every 700 ms, restarting forever until it
        // is cancelled.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.05f, 0.95f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.05f, 0.95f);
        mScaleAnim = ObjectAnimator.ofPropertyValuesHolder(tvOpen, scaleX, scaleY);
        mScaleAnim.setDuration(700).setRepeatMode(ObjectAnimator.RESTART);
        mScaleAnim.setRepeatCount(ObjectAnimator.INFINITE);
        mScaleAnim.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when the player's state says it is playing, so a video that has not started
        // is left alone.
        if (mTextureVideoPlayer.mState == TextureVideoPlayer.VideoState.palying && mTextureVideoPlayer != null && mTextureVideoPlayer.isPlaying()) {
            mTextureVideoPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only from the paused state, which pairs with onPause above.
        if (mTextureVideoPlayer.mState == TextureVideoPlayer.VideoState.pause && mTextureVideoPlayer != null && !mTextureVideoPlayer.isPlaying()) {
            mTextureVideoPlayer.play();
        }
    }

    public void showGuide() {
        // The image background must be an AnimationDrawable or this cast fails; a missing
        // background is skipped.
        AnimationDrawable frameAnimation = (AnimationDrawable) mGuideView.getBackground();
        if (frameAnimation != null) {
            frameAnimation.start();
        }
    }

    public void hideGuide() {
        AnimationDrawable frameAnimation = (AnimationDrawable) mGuideView.getBackground();
        if (frameAnimation != null) {
            frameAnimation.stop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Set in onStart, when the dialog window exists, to dim the screen behind the
                // dialog to 74%.
                layoutParams.dimAmount = 0.74f;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public String getPageSpKey() {
        return super.getPageSpKey();
    }

    @Override
    public String getBtnSpKey(int btnId) {
        return super.getBtnSpKey(btnId);
    }
}
