package com.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's loading placeholder (an ad service, not rebuilt): no ad ever loads, so
 * it shows nothing.
 */
public class AdLoadingLayout extends FrameLayout {
    public AdLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
