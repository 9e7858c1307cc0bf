/*
 * Nested scroll view whose scrolling can be switched off. While mScrollEnable is false it neither
 * intercepts nor handles touches, so they stay with its children and its parent.
 */
package com.components;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LockScrollView extends NestedScrollView {
    public boolean mScrollEnable = true;

    public LockScrollView(@NonNull Context context) {
        super(context);
    }

    public LockScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LockScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isScrollEnable() {
        return mScrollEnable;
    }

    public void setScrollEnable(boolean mScrollEnable) {
        this.mScrollEnable = mScrollEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so when scrolling is disabled the superclass never sees the event
        // and returns nothing.
        return mScrollEnable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollEnable && super.onTouchEvent(ev);
    }
}
