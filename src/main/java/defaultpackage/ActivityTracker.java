package defaultpackage;

/**
 * Whether the system's wallpaper chooser, opened by the app, is up, so that coming back from it is
 * not a new visit to the app.
 */
public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private boolean mChoosingWallpaper;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void setChoosingWallpaper(boolean choosing) {
        mChoosingWallpaper = choosing;
    }
}
