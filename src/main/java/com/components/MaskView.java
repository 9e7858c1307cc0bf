/*
 * A scratch-card view. A decoded image with centred text is copied into an off-screen bitmap,
 * finger strokes are collected in a Path and erased from that bitmap with a DST_OUT stroke, and
 * the bitmap is drawn centred in the view. onMeasure must run before onDraw or onTouchEvent,
 * because it creates the bitmap, canvas and offsets they use. When a finger lifts or the gesture
 * is cancelled, mRunnable counts zero-valued pixels. Once they pass 70% it sets mIsComplete,
 * notifies the listener and redraws. After that the view draws nothing and declines touches.
 */
package com.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.blingbling.show.R;
import com.zentetec.common.utils.thread.ThreadPool;

import defaultpackage.DisplayUtils;
import defaultpackage.TextViewHelper;

public class MaskView extends View {

    public float mLastX;
    public float mLastY;
    public int mTouchSlop;
    public Paint mOutterPaint;
    public Path mPath;
    public Canvas mCanvas;
    public Bitmap mCanvasBitmap;
    /**
     * Offset of the bitmap's top-left corner inside the view so it sits centred; touch points are
     * shifted by these to land in bitmap coordinates.
     */
    public int mBitmapTop, mBitmapLeft;
    public int mHalfPaintStrokeWidth;
    public TextPaint mTextPaint;

    public int mMeasuredWidth;
    public int mMeasuredHeight;
    /**
     * Size of the off-screen bitmap, taken from the decoded image; mRunnable scans exactly w * h
     * pixels.
     */
    public int mCanvasWidth;
    public int mCanvasHeight;
    public boolean mMoving = false;
    public OnCompleteListener mOnCompleteListener;

    public MaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        /**
         * 初始化画笔
         */
        mOutterPaint = new Paint();
        mPath = new Path();
        mOutterPaint.setStyle(Paint.Style.STROKE);
        mOutterPaint.setStrokeJoin(Paint.Join.ROUND);
        mOutterPaint.setStrokeCap(Paint.Cap.ROUND);
        mOutterPaint.setStrokeWidth(DisplayUtils.dp2px(35));
        mHalfPaintStrokeWidth = DisplayUtils.dp2px(17.5f);

        mTextPaint = new TextPaint();
        mTextPaint.setTextSize(DisplayUtils.sp2px(24f));
        mTextPaint.setColor(0x4c1c1c1c);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTypeface(TextViewHelper.typeface);
    }

    /**
     * 沿着path 绘制
     * paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));//下层被裁剪
     */
    private void drawPath() {
        // DST_OUT keeps the destination only where the stroke is absent, so pixels under the path
        // turn transparent in mCanvasBitmap; the whole accumulated path is replayed on every draw.
        mOutterPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        mCanvas.drawPath(mPath, mOutterPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Once complete nothing is drawn, so the scratch layer disappears from the view.
        if(mIsComplete){
            return;
        }
        drawPath();
        canvas.drawBitmap(mCanvasBitmap, mBitmapLeft, mBitmapTop, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMeasuredWidth = getMeasuredWidth();
        mMeasuredHeight = getMeasuredHeight();
        //只初始化一次
        if (mCanvasBitmap == null) {
            // Bitmaps from decodeResource are immutable by default, so the pixels are copied into
            // a new ARGB_8888 bitmap that mCanvas can erase from.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.scratch);
            mCanvasWidth = bitmap.getWidth();
            mCanvasHeight = bitmap.getHeight();
            // Centring offsets fixed at the first measure: a 1080px-wide view with an 800px-wide
            // image gives left = (1080 - 800) / 2 = 140.
            mBitmapLeft = (mMeasuredWidth - bitmap.getWidth()) / 2;
            mBitmapTop = (mMeasuredHeight - bitmap.getHeight()) / 2;
            mCanvasBitmap = Bitmap.createBitmap(mCanvasWidth, mCanvasHeight, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mCanvasBitmap);
            mCanvas.drawBitmap(bitmap, 0, 0, null);
            String text = getResources().getString(R.string.jf);
            StaticLayout staticLayout = new StaticLayout(text, mTextPaint, mCanvasWidth * 3 / 4, Layout.Alignment.ALIGN_NORMAL, 1.5f, 0, true);
            mCanvas.save();
            // Moves the origin to the horizontal centre and down so the text block's middle meets
            // the bitmap's middle; save/restore keeps this translation off later erase strokes.
            mCanvas.translate(mCanvasWidth / 2, mCanvasHeight / 2 - staticLayout.getHeight() / 2);
            staticLayout.draw(mCanvas);
            mCanvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(mIsComplete){
            return false;
        }
        int action = event.getAction();
        // Converts to bitmap coordinates by subtracting the bitmap offset and half the stroke
        // width: with left 140 and a 46px half width, a touch at x=300 becomes 300 - 46 - 140 =
        // 114.
        int x = (int) event.getX() - mHalfPaintStrokeWidth - mBitmapLeft;
        int y = (int) event.getY() - mHalfPaintStrokeWidth - mBitmapTop;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;
                // Each press starts a new sub-path, and earlier strokes stay in mPath.
                mPath.moveTo(mLastX, mLastY);
                mMoving = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(x, y);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Coverage is measured only when the gesture ends, not during moves.
                ThreadPool.execute(mRunnable);
                mMoving = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                ThreadPool.execute(mRunnable);
                mMoving = false;
                break;
            default:
                break;
        }
        postInvalidate();
        // Consuming the event keeps the move and up events of this gesture coming to this view.
        return true;
    }

    public Runnable mRunnable = new Runnable() {

        public int[] mPixels;

        @Override
        public synchronized void run() {
            int w = mCanvasWidth;
            int h = mCanvasHeight;
            float wipeArea = 0;
            float totalArea = w * h;
            Bitmap bitmap = mCanvasBitmap;
            mPixels = new int[w * h];
            bitmap.getPixels(mPixels, 0, w, 0, 0, w, h);
            for (int i = 0; i < w; i++) {
                for (int j = 0; j < h; j++) {
                    int index = i + j * w;
                    if (mPixels[index] == 0)
                        wipeArea++;
                }
            }
            if (wipeArea > 0 && totalArea > 0) {
                // The percentage is truncated: with 10000 pixels, 7050 cleared gives 70, which
                // does not trigger, while 7101 gives 71, which does.
                int percent = (int) (wipeArea * 100 / totalArea);
                if (percent > 70 && !mIsComplete) {
                    mIsComplete = true;
                    if(mOnCompleteListener!= null){
                        mOnCompleteListener.onComplete();
                    }
                    postInvalidate();
                }
            }
        }
    };

    /**
     * Set to true by mRunnable; once true, onDraw and onTouchEvent return early.
     */
    public boolean mIsComplete;

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
    }

    public interface OnCompleteListener{
        void onComplete();
    }
}
