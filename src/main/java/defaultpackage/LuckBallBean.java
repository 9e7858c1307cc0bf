package defaultpackage;

/**
 * Where one lucky ball sits in its grid cell, as fractions of the room left in the cell.
 */
public class LuckBallBean {
    private final float offsetX;
    private final float offsetY;

    public LuckBallBean(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }
}
