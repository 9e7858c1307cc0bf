package defaultpackage;

import android.graphics.Bitmap;

/**
 * An image to set as the wallpaper, with the status bar height of the screen it was chosen on.
 */
public class WallpaperConfig {
    public final Bitmap bitmap;
    public final int statusBarHeight;

    public WallpaperConfig(Bitmap bitmap, int statusBarHeight) {
        this.bitmap = bitmap;
        this.statusBarHeight = statusBarHeight;
    }
}
