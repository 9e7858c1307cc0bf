/*
 * Reads a JSON object with short keys into a TextDocument, one key at a time, and keeps a default
 * for any key that is absent. Each name is turned into a small index by switching on its hashCode
 * and confirming with equals. A second switch then reads the value with the type that field needs.
 * Unknown keys are skipped, so extra fields do not break parsing.
 */
package defaultpackage;

import android.util.JsonReader;

import java.io.IOException;

public class LayerModelParser implements JsonValueParser<TextDocument> {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final LayerModelParser INSTANCE = new LayerModelParser();

    @Override
    public TextDocument parse(JsonReader reader, float scale) throws IOException {
        TextDocument result;
        reader.beginObject();
        String text = null;
        String fontName = null;
        double size = 0.0d;
        double lineHeight = 0.0d;
        double baselineShift = 0.0d;
        double strokeWidth = 0.0d;
        int justification = 0;
        int tracking = 0;
        int fillColor = 0;
        int strokeColor = 0;
        // Defaults for missing keys: text and font are null, numbers are 0, and strokeOverFill is
        // true.
        boolean strokeOverFill = true;
        // The loop runs until the object has no names left. The document is built only after
        // endObject succeeds, so the reader's own errors propagate rather than a partial result
        // being returned.
        while (true) {
            if (!reader.hasNext()) {
                reader.endObject();
                result = new TextDocument(text, fontName, size, justification, tracking, lineHeight,
                        baselineShift, fillColor, strokeColor, strokeWidth, strokeOverFill);
                break;
            }
            String nextName = reader.nextName();
            // 65535 is the largest char value. Here it means "no known key" and leads to the
            // default branch, which skips the value.
            char keyIndex = 65535;
            // The hashCode switch narrows each name, and the equals check rejects other strings
            // that share the hash. Example: "fc" hashes to 102*31 + 99 = 3261, which matches that
            // case, so keyIndex becomes 7.
            switch (nextName.hashCode()) {
                case 102:
                    if (nextName.equals("f")) {
                        keyIndex = 1;
                        break;
                    }
                    break;
                case 106:
                    if (nextName.equals("j")) {
                        keyIndex = 3;
                        break;
                    }
                    break;
                case 115:
                    if (nextName.equals("s")) {
                        keyIndex = 2;
                        break;
                    }
                    break;
                case 116:
                    if (nextName.equals("t")) {
                        keyIndex = 0;
                        break;
                    }
                    break;
                case 3261:
                    if (nextName.equals("fc")) {
                        keyIndex = 7;
                        break;
                    }
                    break;
                case 3452:
                    if (nextName.equals("lh")) {
                        keyIndex = 5;
                        break;
                    }
                    break;
                case 3463:
                    if (nextName.equals("ls")) {
                        keyIndex = 6;
                        break;
                    }
                    break;
                case 3543:
                    if (nextName.equals("of")) {
                        keyIndex = 10;
                        break;
                    }
                    break;
                case 3664:
                    if (nextName.equals("sc")) {
                        keyIndex = 8;
                        break;
                    }
                    break;
                case 3684:
                    if (nextName.equals("sw")) {
                        keyIndex = 9;
                        break;
                    }
                    break;
                case 3710:
                    if (nextName.equals("tr")) {
                        keyIndex = 4;
                        break;
                    }
                    break;
            }
            // Justification and tracking are read with nextInt, so a fractional value in those
            // fields makes the reader throw.
            switch (keyIndex) {
                case 0:
                    text = reader.nextString();
                    break;
                case 1:
                    fontName = reader.nextString();
                    break;
                case 2:
                    size = reader.nextDouble();
                    break;
                case 3:
                    justification = reader.nextInt();
                    break;
                case 4:
                    tracking = reader.nextInt();
                    break;
                case 5:
                    lineHeight = reader.nextDouble();
                    break;
                case 6:
                    baselineShift = reader.nextDouble();
                    break;
                case 7:
                    // Colors go through JsonUtils.readColor instead of a plain number read.
                    fillColor = JsonUtils.readColor(reader);
                    break;
                case 8:
                    strokeColor = JsonUtils.readColor(reader);
                    break;
                case 9:
                    strokeWidth = reader.nextDouble();
                    break;
                case 10:
                    strokeOverFill = reader.nextBoolean();
                    break;
                // skipValue consumes the whole value, including nested objects and arrays, so the
                // reader stays aligned on the next name.
                default:
                    reader.skipValue();
                    break;
            }
        }
        return result;
    }
}
