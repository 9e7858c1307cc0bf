/*
 * Spinner built from three images in loading_view: a circle that spins continuously and two dialer
 * images that rock and fade in opposite phase. start builds the animators on its first call and
 * reuses them afterwards, so it can be called again after stop. stop cancels whichever animators
 * exist and does nothing before the first start.
 */
package com.components;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.test.rommatch.R;

public class LoadingView extends FrameLayout{

    public ImageView mIvCircle;
    public ImageView mIvDialer1;
    public ImageView mIvDialer2;

    public ObjectAnimator mAnimatorCircle;
    public AnimatorSet mAnimatorDialer1;
    public AnimatorSet mAnimatorDialer2;

    public LoadingView(@NonNull Context context) {
        super(context);
        init();
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // The layout is inflated with a null parent and then added, so the root element's layout
        // attributes from XML are not applied and default FrameLayout params are used instead.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.loading_view, null));
        mIvCircle = (ImageView)findViewById(R.id.iv_circle);
        mIvDialer1 = (ImageView)findViewById(R.id.iv_dialer1);
        mIvDialer2 = (ImageView)findViewById(R.id.iv_dialer2);
    }

    public void start(){
        if(mAnimatorCircle==null){
            // One full turn every 1600 ms, with a linear interpolator and RESTART, gives a
            // constant-speed loop with no visible jump at 360 degrees.
            mAnimatorCircle = ObjectAnimator.ofFloat(mIvCircle, "rotation", 0f, 360f);
            mAnimatorCircle.setInterpolator(new LinearInterpolator());
            mAnimatorCircle.setRepeatCount(ObjectAnimator.INFINITE);
            mAnimatorCircle.setRepeatMode(ObjectAnimator.RESTART);
            mAnimatorCircle.setDuration(1600);
        }
        if(mAnimatorDialer1==null){
            mAnimatorDialer1 = new AnimatorSet();
            ObjectAnimator animatorDialer1 = ObjectAnimator.ofFloat(mIvDialer1, "rotation", 0f, -12f);
            animatorDialer1.setRepeatCount(ObjectAnimator.INFINITE);
            animatorDialer1.setRepeatMode(ObjectAnimator.REVERSE);

            ObjectAnimator alpha1 = ObjectAnimator.ofFloat(mIvDialer1, "alpha", 1f, 0.5f);
            alpha1.setRepeatCount(ObjectAnimator.INFINITE);
            alpha1.setRepeatMode(ObjectAnimator.REVERSE);

            // Duration and interpolator set on the AnimatorSet are passed to both child animators.
            // Each swing from 0 to -12 degrees, and each fade step, therefore lasts 1600 ms before
            // REVERSE plays it back.
            mAnimatorDialer1.setInterpolator(new LinearInterpolator());
            mAnimatorDialer1.setDuration(1600);
            mAnimatorDialer1.play(animatorDialer1).with(alpha1);
        }
        if(mAnimatorDialer2==null){
            mAnimatorDialer2 = new AnimatorSet();
            ObjectAnimator animatorDialer2 = ObjectAnimator.ofFloat(mIvDialer2, "rotation", 0f, -12f);
            animatorDialer2.setRepeatCount(ObjectAnimator.INFINITE);
            animatorDialer2.setRepeatMode(ObjectAnimator.REVERSE);

            // The alpha runs from 0.5 to 1, the reverse of the first dialer's 1 to 0.5, so one
            // image fades in while the other fades out.
            ObjectAnimator alpha2 = ObjectAnimator.ofFloat(mIvDialer2, "alpha", 0.5f, 1f);
            alpha2.setRepeatCount(ObjectAnimator.INFINITE);
            alpha2.setRepeatMode(ObjectAnimator.REVERSE);

            mAnimatorDialer2.setInterpolator(new LinearInterpolator());
            mAnimatorDialer2.setDuration(1600);
            mAnimatorDialer2.play(animatorDialer2).with(alpha2);
        }
        mAnimatorCircle.start();
        mAnimatorDialer1.start();
        mAnimatorDialer2.start();
    }

    public void stop(){
        if(mAnimatorCircle != null){
            mAnimatorCircle.cancel();
        }
        if(mAnimatorDialer1 != null){
            mAnimatorDialer1.cancel();
        }
        if(mAnimatorDialer2 != null){
            mAnimatorDialer2.cancel();
        }
    }
}
