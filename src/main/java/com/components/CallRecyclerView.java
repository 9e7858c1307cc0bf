/*
 * Turns vertical drags on the list into collapse and expand callbacks for a ScrollExpandListener.
 * dispatchTouchEvent captures the drag baseline, and onTouchEvent measures each move's total raw-Y
 * offset from it. isExpand gates the collapse path: finishExpand clears it, and only an outside
 * call to setExpand sets it back. Every event still reaches the normal RecyclerView handling, so
 * the list keeps scrolling while callbacks fire.
 */
package com.components;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import defaultpackage.LogUtil;

public class CallRecyclerView extends RecyclerView {

    /**
     * Raw Y of the last ACTION_DOWN. Moves never update it, so every offset is measured from the
     * start of the gesture.
     */
    public float mLastY;
    /**
     * Set once a drag passes the touch slop, so later small moves in the same gesture still
     * report. It is reset on ACTION_UP.
     */
    public boolean mMove;
    public int mTouchSlop;
    public ScrollExpandListener mListener;
    public boolean isExpand = true;

    public CallRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CallRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CallRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recording here catches the down event even when a child view consumes it and
        // onTouchEvent never sees it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mTouchSlop == 0) {
            ViewConfiguration configuration = ViewConfiguration.get(getContext());
            mTouchSlop = configuration.getScaledTouchSlop();
        }
        float curY = e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = curY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = curY - mLastY;
                if (isExpand && (mMove || Math.abs(dy) > mTouchSlop)) {
                    mMove = true;
                    // An upward drag shorter than half a tab streams its offset. For example, if
                    // sTabHalfHeight were 60, a 40 px upward drag gives dy = -40 and
                    // onScroll(-40), while a 70 px drag collapses instead.
                    if (dy < 0 && dy > -CallShowListFragment.sTabHalfHeight) {
                        if (mListener != null) {
                            mListener.onScroll(dy);
                        }
                    } else if (dy <= -CallShowListFragment.sTabHalfHeight) {
                        finishExpand();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                float yoff = curY - mLastY;
                mMove = false;
                LogUtil.d("wsLog", "ACTION_UP" + yoff);
                // Any net upward release while expanded collapses. Otherwise a downward release
                // over 8 px asks for expansion, whether or not the list is already expanded.
                if (isExpand && yoff < 0) {
                    finishExpand();
                } else {
                    if (yoff > 8.0F) {
                        if (mListener != null) {
                            mListener.onExpand();
                        }
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    private void finishExpand() {
        // Cleared before the callback, so the rest of this gesture stops reporting scrolls.
        isExpand = false;
        if (mListener != null) {
            mListener.onFinishExpand();
        }
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setListener(ScrollExpandListener listener) {
        mListener = listener;
    }

    public interface ScrollExpandListener {

        /**
         * 列表滑动
         *
         * @param dy dy
         */
        void onScroll(float dy);

        /**
         * 列表折叠
         */
        void onFinishExpand();

        /**
         * 列表展开
         */
        void onExpand();
    }

}
