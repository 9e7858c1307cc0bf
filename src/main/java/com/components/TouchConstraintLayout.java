/*
 * A ConstraintLayout whose own onTouchEvent claims every touch, so touches landing on it that no
 * child handles are consumed here instead of falling through to its parent or the hosting
 * activity.
 */
package com.components;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchConstraintLayout extends ConstraintLayout {

    public TouchConstraintLayout(Context context) {
        super(context);
    }

    public TouchConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //消费所有到达此布局的触摸事件，不再向父布局传递
        return true;
    }

}
