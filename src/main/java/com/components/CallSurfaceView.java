/*
 * A SurfaceView that can rescale itself so a video of a given size covers the whole view.
 */
package com.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class CallSurfaceView extends SurfaceView {
    public CallSurfaceView(Context context) {
        super(context);
    }

    public CallSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int videoWidth;
    public int videoHeight;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Assumes the video is stretched to fill the view. Scaling by scale/scaleX and scale/scaleY
     * restores the video's aspect ratio while covering the view, with the excess falling outside
     * its bounds. Example: a 1080x1920 view and a 1920x1080 video give scaleX 0.5625, scaleY about
     * 1.778 and scale 1.778, so the view is scaled about 3.16 horizontally and 1 vertically.
     */
    public void scaleToCover(int videoWidth, int videoHeight) {
        double scaleX = getWidth() * 1f / videoWidth;
        double scaleY = getHeight() * 1f / videoHeight;
        double scale = Math.max(scaleX, scaleY);
        setScaleX((float) (scale / scaleX));
        setScaleY((float) (scale / scaleY));
    }

}
