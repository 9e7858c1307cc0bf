/*
 * View contract extending BaseView, with two callbacks taking a MainClassifyReviewResponse and one
 * for load failure.
 */
package defaultpackage;

import com.components.MainClassifyReviewResponse;

public interface ClassifyReviewView extends BaseView {
     void reLoadData(MainClassifyReviewResponse response);
     void addLoadData(MainClassifyReviewResponse response);
     void onLoadDataFail();
}
