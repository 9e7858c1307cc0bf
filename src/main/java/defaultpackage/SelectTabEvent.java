package defaultpackage;

/**
 * Asks the wallpaper page to select the category tab at this list position.
 */
public class SelectTabEvent {
    public int position;

    public SelectTabEvent(int position) {
        this.position = position;
    }
}
