/*
 * Describes one download: where it comes from and which file it is written to.
 */
package defaultpackage;

/**
 * A download: the source URL and the file it is saved to.
 */
public class DownloadResult {
    private String url;
    private String path;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The local and save path accessors are other names for path, so a value set through any of
     * them is seen through all.
     */
    public String getLocalPath() {
        return getPath();
    }

    public void setLocalPath(String path) {
        setPath(path);
    }

    public String getSavePath() {
        return getPath();
    }

    public void setSavePath(String path) {
        setPath(path);
    }
}
