package defaultpackage;

/**
 * A message that the push service delivered: its title, and whether it must show even when the
 * user is busy.
 */
public class PushMessageEvent {
    private final String title;
    private final boolean forceShow;

    public PushMessageEvent(String title, boolean forceShow) {
        this.title = title;
        this.forceShow = forceShow;
    }

    public String getTitle() {
        return title;
    }

    public boolean isForceShow() {
        return forceShow;
    }
}
