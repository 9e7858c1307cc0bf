/*
 * Sets a text view's type face by asking the system for a font family by name and a style; each
 * call creates the face anew through Typeface.create.
 */
package defaultpackage;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The app's type faces, taken from the system's families: one for digits and five weights for
 * text.
 */
public class TextViewHelper {
    /**
     * Bold condensed sans-serif, made once when the class loads; it is public and not final, so
     * any code may replace it.
     */
    public static Typeface typeface = Typeface.create("sans-serif-condensed", Typeface.BOLD);

    public static void setAnBookFont(TextView view) {
        view.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    }

    public static void setAnMediumFont(TextView view) {
        view.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }

    public static void setAnHeavyFont(TextView view) {
        view.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
    }

    public static void setAnBlackFont(TextView view) {
        view.setTypeface(Typeface.create("sans-serif-black", Typeface.NORMAL));
    }

    public static void setAnBlackObliqueFont(TextView view) {
        view.setTypeface(Typeface.create("sans-serif-black", Typeface.ITALIC));
    }
}
