package defaultpackage;

import com.components.WallPaperBean;

/**
 * A wallpaper of category type was set.
 */
public class WallpaperChangedEvent {
    public final int type;
    public final WallPaperBean bean;

    public WallpaperChangedEvent(int type, WallPaperBean bean) {
        this.type = type;
        this.bean = bean;
    }
}
