/*
 * Draws a 270-degree ring gauge with a centered percent number and a smaller "%" sign beside it.
 * The constructor reads widths, colors, text size and threshold from styled attributes, falling
 * back to literal defaults, and builds the four paints that the draw helpers reuse. setProgress
 * stores a clamped value, picks the arc color either from two caller flags or by comparing the
 * value with threshold, then invalidates. The two-argument form can instead animate the value up
 * from 0 over one second. onDraw paints the background arc, the progress arc and the text around
 * half the view height, and onMeasure keeps the view square so that point is also the horizontal
 * center.
 */
package com.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.telderix.show.R;

import defaultpackage.DisplayUtils;

/**
 * 圆环进度条
 */

public class MainPageCircleProgressBar extends View
{
    /**
     * 圆环的宽度
     */
    public int bgWidth;
    /**
     * 圆环的颜色
     */
    public int bgColor;

    /**
     * Stroke width of the progress arc in pixels, 6 dp by default.
     */
    public int progressWidth;
    /**
     * 圆环进度的颜色
     */
    public int progressColor;
    /**
     * 超过阈值的颜色
     */
    public int progressColorOverThreshold;
    /**
     * 是否固定颜色，如果是，由isProgressColorOverThreshold决定用progressColorOverThreshold还是progressColor
     * 如果不是，则达到阈值用progressColorOverThreshold，小于用progressColor
     */
    public boolean isFixedProgressColor;
    /**
     * 是否超过阈值（主调部分设置）
     */
    public boolean isProgressColorOverThreshold;
    /**
     * 中间进度百分比的字符串的字体的大小
     */
    public float progressTextSize;
    /**
     * Size of the "%" sign, set in the constructor to 0.3 of progressTextSize.
     */
    public float percentTextSize;
    /**
     * 中间进度百分比的字符串的颜色
     */
    public int progressTextColor;
    /**
     * Copied from progressTextColor in the constructor, so the "%" sign matches the number.
     */
    public int percentTextColor;
    /**
     * Paints built once in the constructor; drawBg and drawProgress set style and round cap on the
     * ring paints at every draw.
     */
    public Paint bgPaint;
    public Paint progressPaint;
    public Paint progressTextPaint;
    public Paint percentTextPaint;
    /**
     * Scale for currentValue; setProgress maps a percent onto it as maxValue * percent / 100, so
     * with 100 a percent maps to itself.
     */
    public int maxValue = 100;
    /**
     * Value drawn by the arc and the text; during an animation each frame overwrites it.
     */
    public int currentValue = 0;
    /**
     * 圆环进度的阈值
     */
    public int threshold = 50;
    /**
     * Sweep of the background ring in degrees, set to 270 in the constructor.
     */
    public float bgAngle;
    /**
     * Recomputed in drawProgress as bgAngle * currentValue / maxValue; 50 of 100 gives 135
     * degrees.
     */
    public float progressAngle;
    /**
     * Set to 135 degrees, measured clockwise from 3 o'clock; with the 270-degree sweep the ring
     * ends at 45 degrees, leaving its gap at the bottom.
     */
    public float startAngle;

    public MainPageCircleProgressBar(Context context)
    {
        this(context, null);
    }

    public MainPageCircleProgressBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MainPageCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Attributes come from this view's attrs with defStyleAttr as default style; each value
        // read below has its own fallback.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.mainPageCircleProgressBar,
                defStyleAttr, 0);
        // Both ring widths default to 6 dp converted to pixels with the current display metrics;
        // the text size defaults to 43 dp the same way.
        bgWidth = ta.getDimensionPixelSize(R.styleable.mainPageCircleProgressBar_bgWidth,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
        bgColor = ta.getColor(R.styleable.mainPageCircleProgressBar_bgColor, Color.parseColor("#444815A0"));
        progressWidth = ta.getDimensionPixelSize(R.styleable.mainPageCircleProgressBar_progressWidth,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
        progressColor = ta.getColor(R.styleable.mainPageCircleProgressBar_progressColor, Color.parseColor("#00D2CB"));
        progressColorOverThreshold = ta.getColor(R.styleable.mainPageCircleProgressBar_progressColorOverThreshold, Color.parseColor("#FF817F"));

        progressTextSize = ta.getDimensionPixelSize(R.styleable.mainPageCircleProgressBar_textSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 43, getResources().getDisplayMetrics()));
        progressTextColor = ta.getColor(R.styleable.mainPageCircleProgressBar_textColor, Color.WHITE);

        threshold = ta.getInt(R.styleable.mainPageCircleProgressBar_threshold, 50);
        // recycle releases the TypedArray, so every attribute must be read before this call.
        ta.recycle();
        bgAngle = 270;
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        bgPaint.setStrokeWidth(bgWidth);
        bgPaint.setColor(bgColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setColor(progressColor);

        progressTextPaint = new Paint();
        progressTextPaint.setAntiAlias(true);
        progressTextPaint.setDither(true);
        progressTextPaint.setTextAlign(Paint.Align.CENTER);
        progressTextPaint.setColor(progressTextColor);
        progressTextPaint.setTextSize(progressTextSize);
        progressTextPaint.setStrokeWidth(0);

        percentTextColor = progressTextColor;
        percentTextSize = progressTextSize * 0.3f;
        percentTextPaint = new Paint();
        percentTextPaint.setAntiAlias(true);
        percentTextPaint.setDither(true);
        percentTextPaint.setTextAlign(Paint.Align.CENTER);
        percentTextPaint.setColor(percentTextColor);
        percentTextPaint.setTextSize(percentTextSize);
        percentTextPaint.setStrokeWidth(0);
        startAngle = 135f;
    }

    /**
     * Scales percent onto maxValue and clamps the result to 0..100; percent 130 with maxValue 100
     * yields 130, stored as 100.
     */
    public void setProgress(int percent)
    {
        currentValue = maxValue * percent / 100;
        if (currentValue < 0)
            currentValue = 0;
        if (currentValue > 100)
            currentValue = 100;
        // When isFixedProgressColor is set, the caller's isProgressColorOverThreshold flag chooses
        // the color; otherwise a value of 50 against the default threshold 50 already uses
        // progressColorOverThreshold, since the test is >=.
        if (isFixedProgressColor)
        {
            if (isProgressColorOverThreshold)
                progressPaint.setColor(progressColorOverThreshold);
            else
                progressPaint.setColor(progressColor);
        } else
        {
            if (currentValue >= threshold)
                progressPaint.setColor(progressColorOverThreshold);
            else
                progressPaint.setColor(progressColor);
        }
        invalidate();
    }

    /**
     * newValue is the scaled and clamped target for the animation, while currentValue receives the
     * raw argument first.
     */
    public void setProgress(int currentValue, boolean anim)
    {
        int newValue = currentValue * maxValue / 100;
        if (newValue < 0)
            newValue = 0;
        if (newValue > 100)
            newValue = 100;
        this.currentValue = currentValue;
        if (isFixedProgressColor)
        {
            if (isProgressColorOverThreshold)
                progressPaint.setColor(progressColorOverThreshold);
            else
                progressPaint.setColor(progressColor);
        } else
        {
            // The color here is chosen from the raw argument, before any clamping.
            if (this.currentValue >= threshold)
                progressPaint.setColor(progressColorOverThreshold);
            else
                progressPaint.setColor(progressColor);
        }
        if (anim)
        {
            // Starts at 0 on each call, so the ring sweeps up from empty; each frame writes the
            // animated value into currentValue and redraws.
            ValueAnimator percentanim = ValueAnimator.ofInt(0, newValue);
            percentanim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator animation)
                {
                    // 获得当前动画的进度值，整型，0-100之间
                    MainPageCircleProgressBar.this.currentValue = (int) animation.getAnimatedValue();
                    // 这里获得了值，就可以根据这个值改变文字了
                    MainPageCircleProgressBar.this.invalidate();
                }
            });
            percentanim.setDuration(1000);
            percentanim.start();
        } else
        {
            // Without animation the raw argument goes through setProgress(int), which scales,
            // clamps and recolors again.
            setProgress(currentValue);
        }
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // Order matters: the progress arc is drawn over the background ring, and the text last on
        // top of both.
        int centerPoint = getHeight() / 2;
        drawBg(canvas, centerPoint);
        drawProgress(canvas, centerPoint);
        drawText(canvas, centerPoint);
    }

    private void drawBg(Canvas canvas, int centerPoint)
    {
        // Radius is the half-height minus one stroke width and 3 px, so the round-capped stroke
        // stays inside the view; adding and subtracting half a stroke leaves it unchanged.
        int radius = (int) (centerPoint - bgPaint.getStrokeWidth());
        radius = radius + (int) (bgPaint.getStrokeWidth() / 2) - (int) (bgPaint.getStrokeWidth() / 2);
        radius -= 3;
        bgPaint.setStyle(Paint.Style.STROKE);
        RectF oval = new RectF(centerPoint - radius, centerPoint - radius, centerPoint + radius, centerPoint + radius);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawArc(oval, startAngle, bgAngle, false, bgPaint);
    }
    private void drawProgress(Canvas canvas, int centerPoint)
    {
        int radius = (int) (centerPoint - progressPaint.getStrokeWidth());
        // Radius becomes center minus half of each stroke width minus 3; with height 200 and both
        // widths 18 px this gives 100 - 9 - 9 - 3 = 79, the same as the background ring.
        radius = (int) (progressPaint.getStrokeWidth() / 2 + radius - bgPaint.getStrokeWidth() / 2);
        radius -= 3;
        progressPaint.setStyle(Paint.Style.STROKE);
        RectF oval = new RectF(centerPoint - radius, centerPoint - radius, centerPoint + radius, centerPoint + radius);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressAngle = bgAngle * currentValue / maxValue;
        canvas.drawArc(oval, startAngle, progressAngle, false, progressPaint);
    }

    private void drawText(Canvas canvas, int centerPoint)
    {
        // currentValue scaled to 0..100 and truncated; 37 of 100 prints "37".
        String text = String.valueOf((int) (currentValue * 100f / maxValue * 1f));
        Rect mTextBound = new Rect();
        progressTextPaint.getTextBounds(text, 0, text.length(), mTextBound);
        Paint.FontMetricsInt fontMetrics = progressTextPaint.getFontMetricsInt();
        // Centers the font's top-to-bottom box on centerPoint, then lifts the baseline by 7 dp.
        float baseline = centerPoint + (fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom;
        baseline -= DisplayUtils.dp2px(7f);
        canvas.drawText(text, centerPoint, baseline, progressTextPaint);
        // The "%" sign shares the baseline and sits half the number's measured width right of
        // center, plus descent divided by 1.5.
        canvas.drawText("%", centerPoint + (mTextBound.right - mTextBound.left) / 2f + fontMetrics.descent / 1.5f, baseline, percentTextPaint);

    }

    /**
     * Uses the smaller of the two spec sizes for both sides whatever the spec modes are, which
     * keeps the gauge square.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int minLen = Math.min(width, height);
        setMeasuredDimension(minLen, minLen);
    }

    /**
     * The argument is in dp and is converted to pixels; drawProgress also reads this stroke width
     * when placing the progress arc.
     */
    public void setBgWidth(int bgWidth)
    {
        this.bgWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bgWidth, getResources().getDisplayMetrics());
        this.bgPaint.setStrokeWidth(this.bgWidth);
        invalidate();
    }

    public void setBgColor(int bgColor)
    {
        this.bgColor = bgColor;
        this.bgPaint.setColor(bgColor);
        invalidate();
    }

    /**
     * Applies the color to the paint at once, even when an over-threshold or fixed color was in
     * use; the next setProgress call chooses the color again.
     */
    public void setProgressColor(int progressColor)
    {
        this.progressColor = progressColor;
        this.progressPaint.setColor(progressColor);
        invalidate();
    }

    /**
     * Only stores the flag; the arc changes on the next setProgress call, and only while
     * isFixedProgressColor is true.
     */
    public void setProgressColorOverThreshold(boolean overThreshold)
    {
        isProgressColorOverThreshold = overThreshold;
    }

    /**
     * Only stores the flag, so callers set it, and the over-threshold flag, before calling
     * setProgress.
     */
    public void setFixedProgressColor(boolean fixedProgressColor)
    {
        isFixedProgressColor = fixedProgressColor;
    }
}
