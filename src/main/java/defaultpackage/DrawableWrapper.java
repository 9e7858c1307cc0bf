/*
 * Base for Glide resources that hold one non-null Drawable: initialize warms up the bitmap behind
 * a BitmapDrawable or the first frame of a GifDrawable, and get hands out the drawable.
 */
package defaultpackage;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

public abstract class DrawableWrapper<T extends Drawable> implements Resource<T>, Initializable {

    public final T drawable;

    public DrawableWrapper(T drawable) {
        this.drawable = (T) Preconditions.checkNotNull(drawable);
    }

    @Override
    public void initialize() {
        // prepareToDraw builds the bitmap's drawing caches ahead of time; other drawable types are
        // left untouched.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Without a constant state no copy can be made, so callers share the held instance.
        if (constantState == null) {
            return drawable;
        } else {
            // Each call yields a separate drawable built from the shared constant state, so
            // per-caller changes such as bounds stay with that caller's copy.
            return (T) constantState.newDrawable();
        }
    }
}
