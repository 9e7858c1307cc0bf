/*
 * Frame container that fills itself from layout_loading once XML inflation finishes. It consumes
 * every touch that reaches it, so those touches go no further.
 */
package com.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.a.base.R;

public class LoadingLayout extends FrameLayout{

    public LoadingLayout(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only after inflation from XML, so an instance built in code gets no
        // content.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_loading, this, true);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
