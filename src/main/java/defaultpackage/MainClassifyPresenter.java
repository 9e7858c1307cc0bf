package defaultpackage;

import android.app.Activity;

import com.components.GuideBean;
import com.components.MainClassifyReviewResponse;
import com.telderix.show.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The call-show list's data: its category tabs, and pages of themes from the catalogue.
 */
public class MainClassifyPresenter extends BasePresenter<ClassifyReviewView> {
    private static final int[] FUNCTION_IDS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    private static final String[] STATISTIC_VALUES = {"hot", "new", "animal", "beauty", "music", "scenery", "comic",
            "electric", "humor", "3d"};
    private final Activity mActivity;

    public MainClassifyPresenter(Activity activity) {
        mActivity = activity;
    }

    /**
     * The category tabs, the first one selected.
     */
    public List<GuideBean> getGuideList() {
        String[] names = mActivity.getResources().getStringArray(R.array.guide_names);
        List<GuideBean> list = new ArrayList<>();
        for (int i = 0; i < FUNCTION_IDS.length; i++) {
            list.add(new GuideBean(FUNCTION_IDS[i], names[i], R.drawable.ic_guide, R.drawable.ic_guide_select,
                    STATISTIC_VALUES[i]));
        }
        list.get(0).setSelect(true);
        return list;
    }

    /**
     * Loads a page of the category: reLoadData gets it when isRefresh (it replaces the list),
     * addLoadData otherwise; onLoadDataFail when it cannot be had. isUpdateCache asks the catalogue
     * again even for a page loaded before; cachePage keeps the page for the detail screen.
     */
    public void loadPage(int functionId, int page, boolean isUpdateCache, boolean cachePage, final boolean isRefresh) {
        ClassifyReviewCache.getInstance().loadPage(functionId, page, isUpdateCache || !cachePage,
                new ApiClient.ResultCallback<MainClassifyReviewResponse>() {
                    @Override
                    public void onResult(MainClassifyReviewResponse response) {
                        if (mView == null) {
                            return;
                        }
                        if (response == null) {
                            mView.onLoadDataFail();
                        } else if (isRefresh) {
                            mView.reLoadData(response);
                        } else {
                            mView.addLoadData(response);
                        }
                    }
                });
    }

    public void unlockTab(int functionId) {
        CallShowManager.unlockTab(functionId);
    }
}
