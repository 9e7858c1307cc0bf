/*
 * TextView that counts down and shows the time left as mm:ss, once per second. setCountDownTime
 * must be called before the view is attached, since the timer starts in onAttachedToWindow. Each
 * attach starts over from the full duration, and each detach cancels the timer. The timer holds
 * the view only through a SoftReference, and when it runs out it posts an EmptyMarker event
 * instead of changing the text.
 */
package com.components;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import defaultpackage.EmptyMarker;
import defaultpackage.EventCenter;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 倒计时TextView
 * <p>
 * 在页面销毁时自动关闭倒计时
 */
public class CountDownTextView extends AppCompatTextView {

    public InCountDownTime mCountDownTimer;

    public long mCountDownTime;

    public void setCountDownTime(long countDownTime) {
        mCountDownTime = countDownTime;
    }

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A duration of zero or less starts no timer.
        if (mCountDownTime <= 0) {
            return;
        }
        // Cancels any timer left from an earlier attach, so two timers never tick into the same
        // view.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new InCountDownTime(this, mCountDownTime);
        mCountDownTimer.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public static class InCountDownTime extends CountDownTimer {

        public SoftReference<CountDownTextView> mSoftReference;
        public SimpleDateFormat mSimpleDateFormat;

        public InCountDownTime(CountDownTextView countDownTextView, long countDownTime) {
            super(countDownTime, 1000);
            mSoftReference = new SoftReference<>(countDownTextView);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            CountDownTextView cd = mSoftReference.get();
            if (cd != null) {
                if (mSimpleDateFormat == null) {
                    mSimpleDateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
                    // Formatting in UTC makes the millisecond count read as a duration: 125000
                    // shows "02:05". An hour or more wraps, because mm holds only minutes.
                    mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                }
                cd.setText(mSimpleDateFormat.format(millisUntilFinished));
            }
        }

        @Override
        public void onFinish() {
            // Runs only if the timer was not cancelled, and posts whether or not the view is still
            // reachable.
            EventCenter.getDefault().post(new EmptyMarker());
        }
    }

}
