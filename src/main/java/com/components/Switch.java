package com.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A drawn on/off switch, as the permission guide animates it: a rounded track with a round thumb
 * at its left (off) or right (on) end.
 */
public class Switch extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private int mTrackOff;
    private int mTrackOn;
    private int mThumbOff;
    private int mThumbOn;
    private boolean mChecked;

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int trackOff, int trackOn, int thumbOff, int thumbOn) {
        mTrackOff = trackOff;
        mTrackOn = trackOn;
        mThumbOff = thumbOff;
        mThumbOn = thumbOn;
        invalidate();
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mTrack.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(mChecked ? mTrackOn : mTrackOff);
        canvas.drawRoundRect(mTrack, radius, radius, mPaint);
        mPaint.setColor(mChecked ? mThumbOn : mThumbOff);
        canvas.drawCircle(mChecked ? getWidth() - radius : radius, radius, radius * 0.8f, mPaint);
    }
}
