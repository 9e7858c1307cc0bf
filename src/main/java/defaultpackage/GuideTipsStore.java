package defaultpackage;

/**
 * Keeps the tips of the last permission guide shown, until reset.
 */
public class GuideTipsStore {
    private static CharSequence sTips;

    public static void saveTips(CharSequence tips) {
        sTips = tips;
    }

    public static void reset() {
        sTips = null;
    }
}
