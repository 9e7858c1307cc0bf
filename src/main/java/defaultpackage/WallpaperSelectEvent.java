package defaultpackage;

import android.graphics.drawable.Drawable;

import com.components.WallPaperBean;

/**
 * The wallpaper page now shown in the detail pager, with its loaded image (null for a video).
 */
public class WallpaperSelectEvent {
    private final int position;
    private final Drawable drawable;
    private final WallPaperBean bean;

    public WallpaperSelectEvent(int position, Drawable drawable, WallPaperBean bean) {
        this.position = position;
        this.drawable = drawable;
        this.bean = bean;
    }

    public int getPosition() {
        return position;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public WallPaperBean getBean() {
        return bean;
    }
}
