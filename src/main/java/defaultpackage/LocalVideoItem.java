package defaultpackage;

/**
 * A short video on the phone with its thumbnail, offered for a custom call show.
 */
public class LocalVideoItem {
    private final String path;
    private final String thumbPath;

    public LocalVideoItem(int id, long dateAdded, long duration, String title, String path, String thumbPath,
                          String mimeType, String resolution, String album) {
        this.path = path;
        this.thumbPath = thumbPath;
    }

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return thumbPath;
    }
}
