package me.panpf.sketch;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Small replacement for Sketch's image view (not served; Sketch hands its loading on to Glide):
 * an ImageView with display options.
 */
public class SketchImageView extends AppCompatImageView {
    private final Options mOptions = new Options();

    public SketchImageView(Context context) {
        this(context, null);
    }

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Options getOptions() {
        return mOptions;
    }

    /**
     * ay_8: keep the image as shown (scaled to the view) in the disk cache.
     */
    public static class Options {
        private boolean mCacheProcessed;

        public Options ay_8(boolean cacheProcessed) {
            mCacheProcessed = cacheProcessed;
            return this;
        }

        public boolean ay_8Enabled() {
            return mCacheProcessed;
        }
    }
}
