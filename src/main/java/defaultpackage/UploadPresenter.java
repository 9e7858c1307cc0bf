/*
 * Sends a local video file to the upload path as a video body and reports back to the view. The
 * uploading state is switched on first. A non-null answer puts the original item at the front of
 * CallShowManager's favourite list and reports success; a null answer turns the uploading state
 * off and shows a toast.
 */
package defaultpackage;

import android.content.Context;
import android.net.Uri;

import com.components.MainClassifyReviewResponse;
import com.telderix.show.R;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Uploads a local video to the catalogue; once the catalogue has it, the video joins the user's
 * uploads ("my call shows").
 */
public class UploadPresenter extends BasePresenter<CallShowView> {
    public UploadPresenter(Context context) {
    }

    public void upload(final MainClassifyReviewResponse.ShowListBean bean) {
        // With no view there is nothing to report to, so no upload starts.
        if (mView == null || bean == null) {
            return;
        }
        mView.showUploading(true);
        // Only the path part of the video URL names the local file; the file name goes into the
        // query, encoded.
        File file = new File(Uri.parse(bean.getVideoUrl()).getPath());
        ApiClient.post("callshow/upload?name=" + Uri.encode(file.getName()),
                RequestBody.create(MediaType.parse("video/*"), file), MainClassifyReviewResponse.ShowListBean.class,
                new ApiClient.ResultCallback<MainClassifyReviewResponse.ShowListBean>() {
                    @Override
                    public void onResult(MainClassifyReviewResponse.ShowListBean uploaded) {
                        // The list is saved even if the view has gone, so a success outlives a
                        // closed screen; the item that was sent is stored, not the server's
                        // answer.
                        if (uploaded != null) {
                            List<MainClassifyReviewResponse.ShowListBean> uploads = CallShowManager.getFavoriteList();
                            uploads.add(0, bean);
                            CallShowManager.saveFavoriteList(uploads);
                        }
                        if (mView == null) {
                            return;
                        }
                        if (uploaded != null) {
                            mView.onUploadResult(true);
                        } else {
                            // The views draw the success state only: a failure ends the overlay
                            // and says so.
                            mView.showUploading(false);
                            ToastUtil.show(R.string.upload_fail);
                        }
                    }
                });
    }
}
