package defaultpackage;

/**
 * A bus event with a type code.
 */
public class BaseEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
