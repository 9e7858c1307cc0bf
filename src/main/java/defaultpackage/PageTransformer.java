/*
 * Scales each page down and fades it according to its distance from the centre.
 */
package defaultpackage;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and dims the cards beside the centred one.
 */
public class PageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // Clamped at 1: at position 0.5, scale is 0.925 and alpha is 0.8; at 1 or beyond, they are
        // 0.85 and 0.6.
        float distance = Math.min(1f, Math.abs(position));
        page.setScaleX(1f - 0.15f * distance);
        page.setScaleY(1f - 0.15f * distance);
        page.setAlpha(1f - 0.4f * distance);
    }
}
