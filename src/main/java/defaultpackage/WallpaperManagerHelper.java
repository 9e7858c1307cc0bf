package defaultpackage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The wallpaper that the app's wallpaper services show. While the system's chooser is open, the
 * chosen image or video waits as the pending wallpaper, which the chooser's preview shows; once the
 * user confirms, it is applied and kept, the image in the app's files, so that it outlives the
 * process.
 */
public class WallpaperManagerHelper {
    public static final int TYPE_VIDEO = 2;
    private static final WallpaperManagerHelper INSTANCE = new WallpaperManagerHelper();
    private Pending mPending = new Pending();
    private Bitmap mWallpaperBitmap;

    /**
     * A wallpaper waiting for the user's confirmation.
     */
    public static class Pending {
        public int type;
        public Bitmap bitmap;
        public String videoPath;
        public String source;
    }

    public static WallpaperManagerHelper getInstance() {
        return INSTANCE;
    }

    public void setConfig(WallpaperConfig config) {
        mPending.bitmap = config.bitmap;
    }

    public void setWallpaperType(int type) {
        mPending.type = type;
    }

    public void setPreviewBitmap(Bitmap bitmap) {
        mPending.bitmap = bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        mPending.bitmap = bitmap;
    }

    public void setWallpaperBitmap(Bitmap bitmap) {
        mPending.bitmap = bitmap;
    }

    public void setLocalVideoPath(String path) {
        mPending.type = TYPE_VIDEO;
        mPending.videoPath = path;
    }

    public void setPendingVideoPath(String path) {
        setLocalVideoPath(path);
    }

    public void setPendingSource(String source) {
        mPending.source = source;
    }

    /**
     * The category of the pending wallpaper.
     */
    public String getSort() {
        return mPending.source;
    }

    public Pending getPendingWallpaper() {
        return mPending;
    }

    public Pending getPendingState() {
        return mPending;
    }

    /**
     * Makes the pending wallpaper the one shown.
     */
    public void applyWallpaper(Pending pending) {
        if (pending.type == TYPE_VIDEO) {
            setVideoPath(pending.videoPath);
            return;
        }
        try (FileOutputStream out = new FileOutputStream(imageFile())) {
            pending.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.d("WallpaperManagerHelper", "image not kept: " + e);
        }
        mWallpaperBitmap = pending.bitmap;
    }

    public void saveState(Pending pending) {
        applyWallpaper(pending);
    }

    public void setVideoPath(String path) {
        AppPrefs.setWallpaperVideoPath(path);
    }

    public void setVideoLocation(String path) {
        setVideoPath(path);
    }

    public String getVideoPath() {
        return AppPrefs.getWallpaperVideoPath();
    }

    public void setPreviewResId(int resId) {
        AppPrefs.setSelectedWallpaperResId(resId);
    }

    /**
     * The applied image.
     */
    public Bitmap getWallpaperBitmap() {
        if (mWallpaperBitmap == null && imageFile().exists()) {
            mWallpaperBitmap = BitmapFactory.decodeFile(imageFile().getPath());
        }
        return mWallpaperBitmap;
    }

    private static File imageFile() {
        return new File(AppContext.get().getFilesDir(), "wallpaper.png");
    }
}
