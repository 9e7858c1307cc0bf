/*
 * Draws a translucent dark pie that shrinks clockwise as a countdown overlay.
 * startProgressAnimation drives progress toward 360 degrees, onDraw paints the remaining slice,
 * and the view hides itself when the count reaches 360. bounds is set in onMeasure, so drawing
 * needs a measure pass first.
 */
package com.to.tosdk.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    public float progress;
    public Paint paint;
    public RectF bounds;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x800B0B0A);

        // On Android, setting even a null click listener makes the view clickable, so it takes
        // touches meant for views beneath it.
        setOnClickListener(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draws the remaining part of the circle as a pie slice
        canvas.drawArc(bounds, progress - 90, 360 - progress, true, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        bounds = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void startProgressAnimation(int duration) {
        setVisibility(VISIBLE);

        ValueAnimator progressAni = ValueAnimator.ofFloat(360);
        progressAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float)animation.getAnimatedValue();
                postInvalidate();

                // The view is hidden only when the value reaches exactly 360, the animator's end
                // value.
                if (progress == 360)
                    setVisibility(GONE);
            }
        });
        progressAni.setDuration(duration);
        progressAni.start();
    }
}
