/*
 * Builds a single alpha animator that fades a view from a configurable starting opacity up to
 * fully opaque.
 */
package defaultpackage;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * anim fade in.
 */
public class FadeInAnimation implements ItemAnimation {
    public final float startAlpha;

    public FadeInAnimation() {
        // Defaults to a fade that starts fully transparent.
        this(0f);
    }

    public FadeInAnimation(float startAlpha) {
        this.startAlpha = startAlpha;
    }

    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", this.startAlpha, 1f)};
    }
}
