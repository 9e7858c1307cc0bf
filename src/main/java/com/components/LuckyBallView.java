/*
 * Draws six ball images, each labelled with a number, in two columns and three rows. Each ball
 * keeps a random fractional offset chosen at construction. onDraw scales that offset by maximums
 * computed in onMeasure, so the ball stays inside its cell. setLuckNumberList supplies the labels,
 * and setLuckBallRes swaps the image and triggers a new measure.
 */
package com.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.blingbling.show.R;

import defaultpackage.DisplayUtils;
import defaultpackage.LuckBallBean;
import defaultpackage.TextViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LuckyBallView extends View {
    public static final int LUCK_BALL_NUMBER = 6;  //往屏幕上添加的幸运球数量
    public Paint mPaintBitmap;
    public Bitmap mBallBgBitmap;
    public TextPaint mPaintText;
    public Rect mTextRect;

    public List<Integer> mLuckNumberList;
    public List<LuckBallBean> mLuckBeanList = new ArrayList<>();

    public int mMeasuredWidth;     //控件的测量宽度
    public int mMeasuredHeight;    //控件的测量高度
    public int mTextColor;
    public int mBallBgHalfSize;    //幸运球图片的一半大小

    //球最大偏移量，限制球的位置不会超出整个控件
    public int mBallRealMaxOffsetX;
    public int mBallRealMaxOffsetY;
    public int mLuckBallRes = R.drawable.is;

    public LuckyBallView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initPaint();
        mTextRect = new Rect();
        // The default image is decoded here so that mBallBgHalfSize is known before the first
        // measure pass.
        mBallBgBitmap = BitmapFactory.decodeResource(getResources(), mLuckBallRes);
        mBallBgHalfSize = mBallBgBitmap.getWidth()/2;
        Random random = new Random();
        for (int i=0; i < LUCK_BALL_NUMBER; i++){
            // Both offsets are fractions in [0, 1) fixed for the life of the view, so the balls
            // keep their places across redraws.
            LuckBallBean b = new LuckBallBean(random.nextFloat(), random.nextFloat());
            mLuckBeanList.add(b);
        }

    }

    private void initPaint() {
        mPaintBitmap = new Paint();
        mTextColor = getResources().getColor(R.color.ef);
        mPaintText = new TextPaint();
        mPaintText.setColor(mTextColor);
        mPaintText.setTextSize(DisplayUtils.sp2px(14f));
        mPaintText.setTextAlign(Paint.Align.CENTER);
        //初始化数字绘制字体
        mPaintText.setTypeface(TextViewHelper.typeface);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text;
        for (int i=0; i< LUCK_BALL_NUMBER; i++){
            //如果没有数据传递进来就随机生成数字
            if(mLuckNumberList!=null){
                // A non-null list must hold at least six entries. Without a list, each redraw
                // picks new random labels in 0..50.
                text = String.valueOf(mLuckNumberList.get(i));
            } else{
                text = String.valueOf(new Random().nextInt(51));
            }
            LuckBallBean bean = mLuckBeanList.get(i);
            int offsetX, offsetY;
            //分别产生左右两列球
                if(i%2 == 0){
                    offsetX = (int) (mBallRealMaxOffsetX*bean.getOffsetX());
                } else {
                    offsetX = mMeasuredWidth / 2 + (int) (mBallRealMaxOffsetX*bean.getOffsetX());
                }
                // Example with width 1080, height 900 and a 120 px ball: ball 3 is odd, so it goes
                // in the right column at 540 + 420 × fx. Its row is 3/2 = 1, giving 180 × fy +
                // 900/3 = 180 × fy + 300.
                offsetY = (int) (mBallRealMaxOffsetY*bean.getOffsetY())+ i/2 * mMeasuredHeight/ 3;
            //draw bg
            canvas.drawBitmap(mBallBgBitmap, offsetX, offsetY, mPaintBitmap);
            //draw text
            mPaintText.getTextBounds(text, 0, text.length(), mTextRect);
            // The text is centred horizontally on the ball's midpoint. Adding half the text-bounds
            // height places the baseline so the digits sit near the ball's vertical centre.
            canvas.drawText(text, offsetX+mBallBgHalfSize, offsetY+mBallBgHalfSize+mTextRect.height()/2, mPaintText);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMeasuredWidth = getMeasuredWidth();
        mMeasuredHeight = getMeasuredHeight();
        // Subtracting the full ball size keeps the ball's far edge inside its half-width column
        // and its third-height row; 1080×900 with a 120 px ball gives 420 and 180.
        mBallRealMaxOffsetX = mMeasuredWidth/2 - mBallBgHalfSize *2;
        mBallRealMaxOffsetY = mMeasuredHeight/3 -mBallBgHalfSize*2;
    }

    public void setLuckNumberList(List<Integer> listNumber){
        mLuckNumberList = listNumber;
        postInvalidate();
    }

    public void setLuckBallRes(int luckResId){
        mLuckBallRes = luckResId;
        mBallBgBitmap = BitmapFactory.decodeResource(getResources(), mLuckBallRes);
        mBallBgHalfSize = mBallBgBitmap.getWidth()/2;
        // requestLayout makes onMeasure run again with the new half size, keeping the maximum
        // offsets in step with the image.
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color){
        // No invalidate is done here, so the new colour appears on the next draw.
        mPaintText.setColor(color);
    }
}
