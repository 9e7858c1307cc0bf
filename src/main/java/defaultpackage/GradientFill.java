/*
 * Immutable model of a gradient fill in a Lottie shape: a name, a gradient type, a path fill type
 * and four animatable values, all set in the constructor and read back through getters.
 * createContent turns the model into drawable content by building a new GradientFillContent for
 * the given LottieDrawable and AnimationContext each time it is called.
 */
package defaultpackage;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.GradientType;

public class GradientFill implements ContentFactory {
    public final GradientType gradientType;
    /**
     * Path.FillType decides which regions of a path count as inside, for example winding versus
     * even-odd.
     */
    public final Path.FillType fillType;
    public final PointAnimatable startPoint;
    public final ColorAnimatable endPoint;
    public final AnimatableValue highlightLength;
    public final AnimatableValue highlightAngle;
    public final String name;

    public GradientFill(String name,GradientType gradientType,
                        Path.FillType fillType, PointAnimatable startPoint,
                        ColorAnimatable endPoint, AnimatableValue highlightLength,
                        AnimatableValue highlightAngle,AnimatableFloat firstFloat,
                        AnimatableFloat secondFloat) {
        this.gradientType = gradientType;
        this.fillType = fillType;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.highlightLength = highlightLength;
        this.highlightAngle = highlightAngle;
        this.name = name;
    }

    public AnimatableValue getHighlightLength() {
        return this.highlightLength;
    }

    public ColorAnimatable getEndPoint() {
        return this.endPoint;
    }

    public GradientType getGradientType() {
        return this.gradientType;
    }

    public AnimatableValue getHighlightAngle() {
        return this.highlightAngle;
    }

    public Path.FillType getFillType() {
        return this.fillType;
    }

    public String getName() {
        return this.name;
    }

    public PointAnimatable getStartPoint() {
        return this.startPoint;
    }

    /**
     * There is no caching: two calls give two separate content objects, each built with this same
     * model.
     */
    @Override
    public Content createContent(LottieDrawable drawable, AnimationContext context) {
        return new GradientFillContent(drawable, context, this);
    }
}
