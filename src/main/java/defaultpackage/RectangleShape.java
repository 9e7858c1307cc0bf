/*
 * Immutable Lottie model of a rectangle shape: a name, plus an animatable position, size and
 * corner radius, all set in the constructor and exposed by getters. createContent builds a new
 * RectangleContent from this model on each call.
 */
package defaultpackage;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

public class RectangleShape implements ContentFactory {
    public final AnimatableValue size;
    public final AnimatableFloat cornerRadius;
    public final AnimatablePoint<PointF, PointF> position;
    public final String name;

    public RectangleShape(String name, AnimatablePoint<PointF, PointF> position, AnimatableValue size, AnimatableFloat cornerRadius) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
    }

    public AnimatableValue getSize() {
        return this.size;
    }

    public AnimatableFloat getCornerRadius() {
        return this.cornerRadius;
    }

    public String getName() {
        return this.name;
    }

    public AnimatablePoint<PointF, PointF> getPosition() {
        return this.position;
    }

    @Override
    public String toString() {
        // Only position and size appear; name and cornerRadius are left out of the text.
        return "RectangleShape{position=" + this.position + ", size=" + this.size + '}';
    }

    @Override
    public Content createContent(LottieDrawable drawable, AnimationContext context) {
        return new RectangleContent(drawable, context, this);
    }
}
