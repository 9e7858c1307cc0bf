/*
 * Draws a square, ring-shaped progress indicator: a thin background circle, a centred percentage
 * label and a thicker round-capped arc that sweeps clockwise from the top. The constructor reads
 * colours and stroke widths from XML attributes into three Paint objects, which the setters and
 * onDraw share. setProgress scales and clamps its input into currentValue, recolours all three
 * paints by comparing that value with 50, and invalidates. onDraw then derives all of its geometry
 * from the view width. The two-argument setProgress either animates currentValue up from 0 or
 * falls back to the direct call.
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

public class CircleProgressBar extends View {

    /**
     * Upper bound of currentValue; both the label and the arc sweep are computed as currentValue
     * out of this value.
     */
    public int maxValue = 100;

    public int firstColor; //底层圆环色

    public int circleWidth; // 底层圆环弧线宽度

    public int arcWidth; // 进度条弧线宽度

    public Paint circlePaint; //圆环

    public Paint arcPaint; //进度弧线

    public Paint textPaint; //独立的文字paint

    /**
     * Sweep in degrees of the progress arc, recomputed on every draw; with maxValue 100, a
     * currentValue of 25 gives 90.
     */
    public float alphaAngle;

    public int currentValue = 0;//当前长度

    /**
     * Inverts the colour rule in setProgress: when true, values below 50 take the colour that
     * values above 50 take otherwise.
     */
    public boolean isBatteryBar;
    public CircleProgressBar(Context context) {
        this(context,null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.circleProgressBar, defStyle, 0);

        // getIndexCount counts only attributes that carry a value, so a field whose attribute is
        // absent keeps its Java default of 0.
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.circleProgressBar_firstColor)
                firstColor = typedArray.getColor(index, Color.LTGRAY); //背景圆弧

            else if (index == R.styleable.circleProgressBar_circleWid)
                circleWidth = typedArray.getDimensionPixelSize(index, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 1.6f, getResources().getDisplayMetrics()));
            else if (index == R.styleable.circleProgressBar_arcWid)
                arcWidth = typedArray.getDimensionPixelSize(index, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 4.8f, getResources().getDisplayMetrics()));
        }

        typedArray.recycle();
        circlePaint = new Paint(); //初始化paint
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStrokeWidth(circleWidth);
        circlePaint.setColor(firstColor);


        arcPaint = new Paint(); //初始化paint
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setColor(firstColor);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(firstColor);
        // 14sp converted to pixels, so the label follows the user's font scale.
        textPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textPaint.setStrokeWidth(0f);
    }

    /**
     * 第二圆环颜色设置
     * @param secondColor
     */
    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
        circlePaint.setColor(secondColor);
        invalidate();
    }


    public int secondColor; //第二圆弧颜色

    /**
     * 圆形的宽度
     * @param circleWidth
     */
    public void setCircleWidth(int circleWidth) {
        // The argument is taken as dp and turned into pixels, e.g. 2 at a density of 3 gives a 6
        // px stroke; the XML attribute, by contrast, already arrives in pixels.
        this.circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleWidth, getResources().getDisplayMetrics());
        circlePaint.setStrokeWidth(this.circleWidth); // 圆弧宽度
        invalidate();
    }

    /**
     * 第一圆环颜色设置
     * @param bgColor
     */
    public void setFirstColor(int bgColor) {
        this.firstColor = bgColor;
        circlePaint.setColor(this.firstColor); //背景圆弧
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Only the width is read; onMeasure makes the view square, so this value is also the
        // centre's y coordinate.
        int centre = this.getWidth() / 2; //获取圆心的x坐标
        // The arc is inset by its full stroke width, and the background circle sits 3 px inside
        // the arc's outer edge. For example, width 200, arc stroke 12 and circle stroke 4 give
        // centre 100, arcRadius 88 and radius (88 + 6 - 2) - 3 = 89.
        int arcRadius = (int) (centre - arcPaint.getStrokeWidth());
        // 圆的半径 圓环相对于arc圆弧的偏移量是3
        int radius = (int) (arcRadius + arcPaint.getStrokeWidth() / 2f - circlePaint.getStrokeWidth() / 2f) - 3;

        //画一个指定颜色的圆底圈【空心】
        drawCircle(canvas, centre, radius);

        //画出字
        drawText(canvas, centre, radius);

        //画出弧形进度条
        drawArc(canvas, centre, arcRadius);

    }

    private void drawCircle(Canvas mCanvas, int mCentre, int mRadius) {
        // The shader is cleared and the stroke style set before every draw, so the circle is
        // always drawn as a plain hollow ring.
        circlePaint.setShader(null);
        circlePaint.setStyle(Paint.Style.STROKE);
        mCanvas.drawCircle(mCentre, mCentre, mRadius, circlePaint);

    }

    /**
     * 画出字
     *
     * @param mCanvas
     * @param mCentre
     * @param mRadius
     */
    private void drawText(Canvas mCanvas, int mCentre, int mRadius) {
        // 计算文效果.
        float txtValue = (currentValue * 100f / maxValue * 1.0f);

        // Truncated, not rounded: with maxValue 3 and currentValue 2, txtValue is 66.67 and the
        // label reads "66%".
        String text = (int) txtValue + "%";
        Rect bounds = new Rect();
        //返回包围整个字符串的最小的一个Rect区域
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Centres the text vertically on mCentre: with fm.top -30 and fm.bottom 8 this gives 19 +
        // mCentre - 8, a baseline 11 px below the centre.
        int baseline = (fm.bottom - fm.top) / 2 + mCentre - fm.bottom;
        mCanvas.drawText(text, mCentre, baseline, textPaint);
    }

    /**
     * 画弧形进度条
     * @param canvas 画布
     * @param center 圆心
     * @param radius 半径
     */
    private void drawArc(Canvas canvas, int center, int radius) {

        // 绘制进度弧形
        arcPaint.setStyle(Paint.Style.STROKE);
        RectF oval = new RectF(center - radius, center - radius, center
                + radius, center + radius); // 用于定义的圆弧的形状和大小的界限
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        alphaAngle = currentValue * 360f / maxValue * 1.0f;
        // Canvas angles run clockwise from three o'clock, so -90 starts at the top; useCenter
        // false draws only the stroked arc, with no wedge lines to the centre.
        canvas.drawArc(oval, -90, alphaAngle, false, arcPaint);

    }

    /**
     * 计算进度
     * @param mProgress
     */
    public void setProgress(int mProgress) {

        // Integer arithmetic, so with maxValue 100 the input passes through unchanged. The result
        // is clamped to 0..maxValue.
        int temp = mProgress * maxValue/100;
        if (temp < 0) {
            temp = 0;
        }
        if (temp > maxValue) {
            temp = maxValue;
        }
        currentValue = temp;

        // Exactly 50 falls to the else branch in both modes. Outside battery mode, values over 50
        // take the first colour; in battery mode, values under 50 do. All three paints change
        // together.
        if (currentValue>50&&!isBatteryBar){
            circlePaint.setColor(Color.parseColor("#FF6046")); //背景圆弧
            textPaint.setColor(Color.parseColor("#FF6046"));
            arcPaint.setColor(Color.parseColor("#FF6046"));
        }else if (currentValue<50&&isBatteryBar){
            circlePaint.setColor(Color.parseColor("#FF6046")); //背景圆弧
            textPaint.setColor(Color.parseColor("#FF6046"));
            arcPaint.setColor(Color.parseColor("#FF6046"));
        }else {
            circlePaint.setColor(Color.parseColor("#00DB79")); //背景圆弧
            textPaint.setColor(Color.parseColor("#00DB79"));
            arcPaint.setColor(Color.parseColor("#00DB79"));
        }
        invalidate(); // 会调用到onDraw

    }

    /**
     * 算出看进度
     * @param mProgress
     */
    public void setProgress(int mProgress,boolean isAnim) {

        int temp = mProgress * maxValue/100;
        if (temp < 0) {
            temp = 0;
        }
        if (temp > maxValue) {
            temp = maxValue;
        }

        if (isAnim){
            // Always animates from 0 up to the clamped target over 1000 ms, whatever value was
            // shown before.
            ValueAnimator animator = ValueAnimator.ofInt(0,temp);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    currentValue = (int) animation.getAnimatedValue();

                    // Same colour rule as the direct setProgress, re-applied on each frame, so the
                    // colour can switch partway through as the value crosses 50.
                    if (currentValue>50&&!isBatteryBar){
                        circlePaint.setColor(Color.parseColor("#FF6046")); //背景圆弧
                        textPaint.setColor(Color.parseColor("#FF6046"));
                        arcPaint.setColor(Color.parseColor("#FF6046"));
                    }else if (currentValue<50&&isBatteryBar){
                        circlePaint.setColor(Color.parseColor("#FF6046")); //背景圆弧
                        textPaint.setColor(Color.parseColor("#FF6046"));
                        arcPaint.setColor(Color.parseColor("#FF6046"));
                    }else {
                        circlePaint.setColor(Color.parseColor("#00DB79")); //背景圆弧
                        textPaint.setColor(Color.parseColor("#00DB79"));
                        arcPaint.setColor(Color.parseColor("#00DB79"));
                    }
                    invalidate();
                }
            });
            animator.setDuration(1000);
            animator.start();

        }else {
            // Passes the raw input, which the direct overload scales and clamps again.
            setProgress(mProgress);
        }
    }

    /**
     * 重写该方法使得在布局时使得控件长宽尽量一样
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Both spec sizes are used as they are, whatever their mode, and the smaller one wins,
        // keeping the view square for onDraw's geometry.
        int mSize = Math.min(width, height);
        setMeasuredDimension(mSize, mSize);
    }

    public void setIsBattery(boolean isBattery){
        // Does not invalidate; the new mode shows only when a value is next set.
        this.isBatteryBar = isBattery;
    }
}
