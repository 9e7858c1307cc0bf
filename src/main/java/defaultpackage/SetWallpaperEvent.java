package defaultpackage;

/**
 * Asks to set the downloaded video at path as the wallpaper; sort is its category.
 */
public class SetWallpaperEvent {
    public final String path;
    public final String sort;

    public SetWallpaperEvent(String path, String sort) {
        this.path = path;
        this.sort = sort;
    }
}
