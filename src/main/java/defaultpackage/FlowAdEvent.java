package defaultpackage;

/**
 * An ad page of the wallpaper pager asks for its ad.
 */
public class FlowAdEvent {
    public final int position;
    public final int unitPosition;
    public final String cacheKey;

    public FlowAdEvent(int position, int unitPosition, String cacheKey) {
        this.position = position;
        this.unitPosition = unitPosition;
        this.cacheKey = cacheKey;
    }
}
