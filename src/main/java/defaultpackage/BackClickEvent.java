package defaultpackage;

/**
 * The permission guide was left without its button; fromObj names the screen that opened the guide.
 */
public class BackClickEvent {
    public final int fromObj;
    public final int fragmentHash;

    public BackClickEvent(int fromObj) {
        this.fromObj = fromObj;
        this.fragmentHash = fromObj;
    }
}
