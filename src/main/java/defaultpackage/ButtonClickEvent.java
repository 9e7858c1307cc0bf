package defaultpackage;

/**
 * The permission guide's button was tapped; fromObj names the screen that opened the guide.
 */
public class ButtonClickEvent {
    public final int fromObj;
    public final int fragmentHash;

    public ButtonClickEvent(int fromObj) {
        this.fromObj = fromObj;
        this.fragmentHash = fromObj;
    }
}
