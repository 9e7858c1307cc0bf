package defaultpackage;

import android.animation.Animator;
import android.view.View;

/**
 * An item's appearance animation: the animators to run on the item's view.
 */
public interface ItemAnimation {
    Animator[] createAnimators(View view);
}
