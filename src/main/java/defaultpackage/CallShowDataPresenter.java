package defaultpackage;

import android.content.Context;

import com.components.MainClassifyReviewResponse;

/**
 * Pages of themes for the detail screens, from the same cache and catalogue as the list.
 */
public class CallShowDataPresenter extends BasePresenter<MvpView> {
    public CallShowDataPresenter(Context context) {
    }

    /**
     * refresh asks the catalogue again even for a page loaded before.
     */
    public void loadPage(int type, int page, boolean refresh) {
        ClassifyReviewCache.getInstance().loadPage(type, page, refresh,
                new ApiClient.ResultCallback<MainClassifyReviewResponse>() {
                    @Override
                    public void onResult(MainClassifyReviewResponse response) {
                        if (!(mView instanceof CallShowDataCallback)) {
                            return;
                        }
                        if (response == null) {
                            ((CallShowDataCallback) mView).onLoadFail();
                        } else {
                            ((CallShowDataCallback) mView).onCallShowDataLoad(response);
                        }
                    }
                });
    }

    public void loadCallShowData(int type, int page, boolean refresh) {
        loadPage(type, page, refresh);
    }
}
