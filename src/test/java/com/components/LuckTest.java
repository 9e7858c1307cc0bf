/*
 * Checks LuckActivity's scratch card under Robolectric native graphics, where drawing into a
 * Bitmap produces real pixels. scratch rubs a MaskView with synthetic touch events and draws it
 * once. The test then checks that six numbers and a colour appear, and that a second activity
 * shows the same values with the mask already gone.
 */
package com.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LuckTest {
    /**
     * Rubs the scratch layer all over, row by row.
     */
    private static void scratch(MaskView mask) {
        // All events share one timestamp. Each stroke runs from 200 left of the view to 200 past
        // its right edge, and rows run 10 apart from 200 above to 200 below it; for a view 100
        // high, y takes the 50 values -200, -190 … 290.
        long time = SystemClock.uptimeMillis();
        mask.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, -200, -200, 0));
        for (int y = -200; y < mask.getHeight() + 200; y += 10) {
            mask.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, -200, y, 0));
            mask.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, mask.getWidth() + 200, y, 0));
        }
        // Drawn after all strokes and before ACTION_UP; the view's width and height must be above
        // zero, or createBitmap throws.
        mask.draw(new Canvas(Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888)));
        mask.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void showsSixNumbersAndAColourThatStayForTheDay() throws Exception {
        LuckActivity first = Robolectric.buildActivity(LuckActivity.class).setup().get();
        assertEquals(6, first.mLuckNumberList.size());
        assertEquals(View.VISIBLE, first.maskView.getVisibility());
        assertEquals(View.GONE, first.llLuckyNumber.getVisibility());
        scratch(first.maskView);
        TestApp.waitFor(() -> first.maskView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, first.llLuckyNumber.getVisibility());
        String numbers = first.tvNumberVal.getText().toString();
        // The text is trimmed and split on a comma plus space, so six parts means six numbers.
        assertEquals(6, numbers.trim().split(", ").length);
        String colour = first.tvColorVal.getText().toString();
        assertNotEquals("", colour);

        // A new instance in the same test must open uncovered with the same text, so the first
        // result outlives the first activity.
        LuckActivity again = Robolectric.buildActivity(LuckActivity.class).setup().get();
        assertEquals(View.GONE, again.maskView.getVisibility());
        assertEquals(numbers, again.tvNumberVal.getText().toString());
        assertEquals(colour, again.tvColorVal.getText().toString());
    }
}
