/*
 * Shows a list of themes, one CallShowItemView page each, and binds every page with the shared
 * preview flag, its item and the adapter itself. The current video URL, the preview mode and the
 * upload flag are plain fields that take effect only at the next bind, so callers must notify the
 * adapter after changing them. The list is held as passed, so appended pages show once the adapter
 * is notified.
 */
package defaultpackage;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.components.CallShowItemView;
import com.components.MainClassifyReviewResponse;
import com.telderix.show.R;

import java.util.List;

/**
 * One full-screen page per theme, each a CallShowItemView. It marks the theme that is the current
 * call show, keeps the preview mode of the pages, and asks for the next page of themes when the
 * user nears the end.
 */
public class CallShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every position uses this one view type, so every page is created from the same layout.
     */
    private static final int TYPE_VIDEO = 1;
    private final List<MainClassifyReviewResponse.ShowListBean> mData;
    private CallShowAdapterListener mListener;
    private String mCurrentVideoUrl;
    private boolean mPreviewMode;
    private boolean mShowUpload;

    public interface CallShowAdapterListener {
        void loadNextPage(boolean refresh);

        void loadAd(int position, int adStatus, String tag);
    }

    public CallShowAdapter(List<MainClassifyReviewResponse.ShowListBean> data) {
        mData = data;
    }

    public void setListener(CallShowAdapterListener listener) {
        mListener = listener;
    }

    public List<MainClassifyReviewResponse.ShowListBean> getData() {
        return mData;
    }

    public MainClassifyReviewResponse.ShowListBean getItem(int position) {
        // Out-of-range positions, including -1, return null instead of throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setCurrentVideo(String videoUrl) {
        mCurrentVideoUrl = videoUrl;
    }

    public void setUsingVideoUrl(String videoUrl) {
        setCurrentVideo(videoUrl);
    }

    public String getCurrentVideoUrl() {
        return mCurrentVideoUrl;
    }

    public String getUsingVideoUrl() {
        return getCurrentVideoUrl();
    }

    public void setPreviewMode(boolean previewMode) {
        mPreviewMode = previewMode;
    }

    public boolean isCallPreviewVisible() {
        return mPreviewMode;
    }

    /**
     * A theme waiting for upload shows no set, like or share buttons.
     */
    public void setShowUpload(boolean showUpload) {
        mShowUpload = showUpload;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_VIDEO;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_show, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CallShowItemView itemView = (CallShowItemView) holder.itemView;
        // Every bind applies the preview mode and the item again, because a recycled page still
        // holds the state of the item it showed before.
        itemView.setData(mPreviewMode, mData.get(position), this);
        if (mShowUpload) {
            itemView.hideSetBtn();
        }
        // Binding any of the last three positions asks for the next page. With 10 items, binding
        // position 7, 8 or 9 each calls loadNextPage(false), so the listener can be asked several
        // times for the same page and must ignore the repeats.
        if (mListener != null && position >= mData.size() - 3) {
            mListener.loadNextPage(false);
        }
    }
}
