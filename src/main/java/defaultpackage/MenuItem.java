/*
 * An immutable button description: its id, its icon resource and its title text.
 */
package defaultpackage;

/**
 * A button of the in-call menu.
 */
public class MenuItem {
    /**
     * MenuAdapter passes this id to getTagKey when it reads and writes the row's toggle state.
     */
    private final int id;
    private final int iconRes;
    private final String title;

    public MenuItem(int id, int iconRes, String title, String extra) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
