/*
 * Reads one polystar JSON object field by field and builds a Lottie PolystarShape from the
 * collected values. Each short key fills one field: animated numbers come from
 * AnimatableValueParser and the position from AnimatablePathParser, with the composition passed
 * through to both. Unknown keys are skipped, and any field missing from the object is passed to
 * the constructor as null.
 */
package defaultpackage;

import android.graphics.PointF;
import android.util.JsonReader;

import com.airbnb.lottie.model.content.PolystarShape;

import java.io.IOException;

public class PolystarShapeParser {

    public static PolystarShape parse(JsonReader reader, Composition composition)
            throws IOException {
        String name = null;
        PolystarShape.Type type = null;
        AnimatableFloat points = null;
        AnimatableValue<PointF, PointF> position = null;
        AnimatableFloat rotation = null;
        AnimatableFloat innerRadius = null;
        AnimatableFloat outerRadius = null;
        AnimatableFloat innerRoundedness = null;
        AnimatableFloat outerRoundedness = null;

        // The caller must already have entered the object and must end it afterwards, since this
        // loop only reads names and values until hasNext is false.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "nm":
                    name = reader.nextString();
                    break;
                case "sy":
                    // sy is read as an integer and mapped to a star or polygon type by
                    // PolystarShape.Type.forValue.
                    type = PolystarShape.Type.forValue(reader.nextInt());
                    break;
                case "pt":
                    points = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case "p":
                    position = AnimatablePathParser.parsePosition(reader, composition);
                    break;
                case "r":
                    rotation = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case "or":
                    outerRadius = AnimatableValueParser.parseDefaultFloat(reader, composition);
                    break;
                case "os":
                    outerRoundedness = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case "ir":
                    innerRadius = AnimatableValueParser.parseDefaultFloat(reader, composition);
                    break;
                case "is":
                    innerRoundedness = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                default:
                    // skipValue consumes the whole value, nested objects included, so unknown keys
                    // never leave the reader out of step.
                    reader.skipValue();
            }
        }
        return new PolystarShape(name, type, points, position, rotation, innerRadius,
                outerRadius, innerRoundedness, outerRoundedness);
    }
}
