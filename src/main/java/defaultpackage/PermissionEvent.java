package defaultpackage;

import com.components.MainClassifyReviewResponse;

/**
 * Asks the showing call-show screen to set a theme, once the permissions allow. The detail and
 * customize screens read the same values under their own names.
 */
public class PermissionEvent {
    public final MainClassifyReviewResponse.ShowListBean bean;
    public final MainClassifyReviewResponse.ShowListBean info;
    public final boolean userClick;
    public final boolean fromSetClick;
    public final boolean fromPreviewGuide;
    public final boolean closePreviewGuide;

    public PermissionEvent(MainClassifyReviewResponse.ShowListBean bean, boolean userClick, boolean fromPreviewGuide) {
        this.bean = bean;
        this.info = bean;
        this.userClick = userClick;
        this.fromSetClick = userClick;
        this.fromPreviewGuide = fromPreviewGuide;
        this.closePreviewGuide = fromPreviewGuide;
    }

    /**
     * From a theme's own set buttons; fromPreviewGuide tells the one shown while previewing.
     */
    public PermissionEvent(MainClassifyReviewResponse.ShowListBean bean, boolean userClick, boolean fromItem,
                           boolean fromPreviewGuide) {
        this(bean, userClick, fromPreviewGuide);
    }
}
