package defaultpackage;

import com.components.BackHomeCardShowDialog;
import com.components.MainClassifyReviewResponse;

/**
 * A tap on a theme card of the home cards dialog.
 */
public class CardClickEvent {
    public MainClassifyReviewResponse.ShowListBean bean;
    public BackHomeCardShowDialog.ClickType clickType;
}
