/*
 * A RecyclerView that takes over touch events once a drag passes the system touch slop and is at
 * least as horizontal as it is vertical, and that also stops its parent from intercepting. The
 * position saved on the down event is the reference for every later move event.
 */
package com.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 横向滑动时拦截触摸事件的RecyclerView
 */
public class MyScrollRecyclerView extends RecyclerView {

    public float downX, downY; // 记录按下时触控点(x,y)

    public MyScrollRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MyScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 当手指滑动的DX>=DY时禁止父控件拦截事件, 并由自身拦截.
     * 手指抬起时不拦截.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Starts from the superclass decision, so RecyclerView's own scroll interception is kept;
        // the move case can only raise it to true.
        boolean flag = super.onInterceptTouchEvent(ev);

        // getAction() is not masked, so extra-finger pointer events match no case and return the
        // superclass result.
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:

                // 记录按下的坐标
                downX = ev.getX();
                downY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:

                // 获取当前坐标
                float moveX = ev.getX();
                float moveY = ev.getY();

                // 获取diffX，diffY
                float diffX = Math.abs(moveX - downX);
                float diffY = Math.abs(moveY - downY);

                // 判断是否拦截
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (diffX > touchSlop || diffY > touchSlop) {

                    // Ties count as horizontal, so an equal move past the touch slop is intercepted
                    // and the parent is blocked.
                    if (diffX >= diffY) {
                        //禁止父控件拦截
                        requestDisallowInterceptTouchEvent(true);
                        //拦截
                        flag = true;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:

                // Release always returns false, whatever the superclass decided.
                flag=false;
                break;
        }

        return flag;
    }
}
