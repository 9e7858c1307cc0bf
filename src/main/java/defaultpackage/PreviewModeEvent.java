package defaultpackage;

/**
 * The theme is now previewed as an incoming call screen, or no longer.
 */
public class PreviewModeEvent {
    private final boolean preview;

    public PreviewModeEvent(boolean preview) {
        this.preview = preview;
    }

    public boolean isPreviewMode() {
        return preview;
    }

    public boolean isPreview() {
        return preview;
    }
}
