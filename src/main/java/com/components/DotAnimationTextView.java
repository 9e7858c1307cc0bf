/*
 * Animates trailing dots, cycling ".", "..", "..." every 500 ms through messages posted to the
 * view's own Handler. startAnimation posts MSG_START, which schedules the first MSG_UPDATE half a
 * second later. Each update advances the dots and schedules the next one, and the chain runs until
 * MSG_STOP clears pending updates and resets the text to "...". On detach, pending start and
 * update messages are dropped and whether an animation was running is remembered, so re-attaching
 * restarts it. The no-argument Handler runs these steps on the Looper of the thread that built the
 * view.
 */
package com.components;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 此控件思路： 设置一个String 字段 不断更新setText 即可达到文本效果
 */
public class DotAnimationTextView extends AppCompatTextView{

    public static final String DOT_ONE = ".";
    public static final String DOT_TWO = "..";
    public static final String DOT_THREE = "...";


    public String mCurrentDot;
    public Handler mHandler;
    /**
     * True only between a detach that interrupted a running animation and the next attach or stop.
     */
    private boolean mWasAnimating;

    public static final int MSG_START = 10;
    public static final int MSG_UPDATE = 11;
    public static final int DEFAULT_DOT_TIME = 500;
    public static final int MSG_STOP = 12;

    public DotAnimationTextView(Context context) {
        this(context, null);
    }

    public DotAnimationTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotAnimationTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        mCurrentDot = "...";
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_START:
                        Message message = mHandler.obtainMessage(MSG_UPDATE);
                        mHandler.sendMessageDelayed(message, DEFAULT_DOT_TIME);
                        break;

                    case MSG_UPDATE:
                        updateText(mCurrentDot);
                        Message message2 = mHandler.obtainMessage(MSG_UPDATE);
                        mHandler.sendMessageDelayed(message2, DEFAULT_DOT_TIME);
                        break;

                    case MSG_STOP:
                        removeMessages(MSG_UPDATE);
                        mWasAnimating = false;
                        mCurrentDot = "...";
                        setText(mCurrentDot);
                        break;

                    default:
                        break;
                }
            }
        };
        setText(mCurrentDot);

    }


    private void updateText(String currentDot) {
        // Advances one step: ".." becomes "...", "..." becomes ".", and "." becomes ".."; any
        // other text is kept and set again. Starting from the initial "...", the first update
        // shows ".".
        switch (currentDot) {

            case DOT_TWO:
                mCurrentDot = DOT_THREE;
                break;
            case DOT_THREE:
                mCurrentDot = DOT_ONE;
                break;

            case DOT_ONE:
                mCurrentDot = DOT_TWO;
                break;
            default:
                break;
        }

        setText(mCurrentDot);

    }

    public void startAnimation() {
        mHandler.sendEmptyMessage(MSG_START);
    }

    public void stopAnimation() {

        if (mHandler != null ){
            mHandler.sendEmptyMessage(MSG_STOP);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is cleared before restarting so a later attach without a detach does not start
        // another chain.
        if (mWasAnimating) {
            mWasAnimating = false;
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animation counts as running only when a start or update message is pending and no
        // stop is queued; a queued stop is not removed here and still runs later.
        mWasAnimating = !mHandler.hasMessages(MSG_STOP)
                && (mHandler.hasMessages(MSG_START) || mHandler.hasMessages(MSG_UPDATE));
        mHandler.removeMessages(MSG_START);
        mHandler.removeMessages(MSG_UPDATE);
        super.onDetachedFromWindow();
    }
}
