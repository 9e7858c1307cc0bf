/*
 * Turns a horizontal ViewPager into a vertical one. Each touch event's coordinates are swapped and
 * rescaled before the base pager sees them, so vertical drags read as horizontal swipes. The page
 * transformer then moves pages along Y instead of X. Touch handling also sums finger travel since
 * the down event, and a release with little travel fires the click listener instead of reaching
 * the pager.
 */
package com.components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import defaultpackage.LogUtil;

public class MyViewPager extends ViewPager {

    /**
     * The Down values hold the latest touch point, not the first one, and the move values sum
     * absolute per-axis travel since ACTION_DOWN.
     */
    public float DownX=0, DownY=0, moveX=0, moveY=0;
    public long currentMS=0;
    public OnMyViewPagerClick mOnMyViewPagerClick;

    public MyViewPager(Context context) {
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new DefaultTransformer());
    }

    /**
     * Maps each axis proportionally onto the other and changes the passed event in place, so two
     * calls restore the original point. On a 1080×1920 view, (108, 1536) becomes (1536/1920·1080,
     * 108/1080·1920) = (864, 192).
     */
    private MotionEvent swapEvent(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;

        event.setLocation(swappedX, swappedY);

        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = false;
        try {
            intercepted = super.onInterceptTouchEvent(swapEvent(event));
            // Swapping back restores the real coordinates for child views that receive this same
            // event afterwards.
            swapEvent(event);
        } catch(java.lang.IllegalArgumentException ex){
            Log.e("ImageOriginPager-error", "IllegalArgumentException 错误被活捉了！");
            ex.printStackTrace();
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录按下的坐标和时间戳
                DownX = event.getX();
                DownY = event.getY();
                moveX = 0;
                moveY = 0;
                currentMS = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                //记录移动偏移量
                moveX += Math.abs(event.getX() - DownX);
                moveY += Math.abs(event.getY() - DownY);
                //更新down坐标
                DownX = event.getX();
                DownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                long moveTime = System.currentTimeMillis();
                // Example: moves of 3 px and then 4 px along X give moveX 7, which is under the 10
                // px limit, so this counts as a click and the pager never sees the ACTION_UP.
                if(moveX<10 && moveY<10 && true){
                    LogUtil.log("wsLog", "点击了");
                    if (mOnMyViewPagerClick!=null){
                        mOnMyViewPagerClick.onClick();
                    }
                    return true;
                }
                break;
        }
        try {
            return super.onTouchEvent(swapEvent(event));
        } catch(java.lang.IllegalArgumentException ex){
            Log.e("ImageOriginPager-error", "IllegalArgumentException 错误被活捉了！");
            ex.printStackTrace();
        }
        return false;
    }
    public void setOnMyViewPagerClick(OnMyViewPagerClick mOnMyViewPagerClick) {
        this.mOnMyViewPagerClick = mOnMyViewPagerClick;
    }
    public interface OnMyViewPagerClick{
        void onClick();
    }

    public class DefaultTransformer implements PageTransformer {
        public static final String TAG = "simple";

        @Override
        public void transformPage(View view, float position) {
            if (0.0F <= position && position <= 1.0F) {
                view.setAlpha(1.0F - position);
            } else if (-1.0F < position && position < 0.0F) {
                view.setAlpha(1.0F + position);
            } else {
                view.setAlpha(0.0F);
            }
            // The X offset of minus width times position cancels the pager's own horizontal slide,
            // and the Y offset moves each page one full height per unit of position.
            view.setTranslationX((float) view.getWidth() * (-position));
            view.setTranslationY(position * (float) view.getHeight());
        }
    }
}
