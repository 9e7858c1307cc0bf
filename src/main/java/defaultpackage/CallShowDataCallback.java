/*
 * Receives either a loaded page of themes or the news that loading failed.
 */
package defaultpackage;

import com.components.MainClassifyReviewResponse;

/**
 * Results of CallShowDataPresenter.
 */
public interface CallShowDataCallback {
    void onCallShowDataLoad(MainClassifyReviewResponse response);

    void onLoadFail();
}
