package defaultpackage;

/**
 * Asks for a dark or light status bar font.
 */
public class ImmersionBarChangeEvent {
    private final boolean darkFont;

    public ImmersionBarChangeEvent(boolean darkFont) {
        this.darkFont = darkFont;
    }

    public boolean isDarkFont() {
        return darkFont;
    }
}
