package defaultpackage;

/**
 * The theme with this video was removed from the liked list.
 */
public class LikeRemoveEvent {
    private final String url;

    public LikeRemoveEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return url;
    }
}
