/*
 * Binds each category theme to a grid cell from item_review: Glide loads the cover, and the cell
 * shows the title, the like count as text, and the chosen mark or not. The list-changing methods
 * swap in the list passed in and then raise the matching change notice, so callers pass a list
 * that is already changed.
 */
package defaultpackage;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.components.MainClassifyReviewResponse;
import com.telderix.show.R;

import java.util.List;

/**
 * The grid of a category's themes: cover, title and likes, and a mark on the theme in use.
 */
public class ReviewAdapter extends BaseQuickAdapter<MainClassifyReviewResponse.ShowListBean, BaseViewHolder> {
    private final Activity mActivity;

    public ReviewAdapter(Activity activity, List<MainClassifyReviewResponse.ShowListBean> data) {
        super(R.layout.item_review, data);
        mActivity = activity;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MainClassifyReviewResponse.ShowListBean item) {
        Glide.with(mActivity).load(item.getCoverUrl()).into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_like, String.valueOf(item.getLikeCount()));
        // Both states are set on every bind because cells are reused; without GONE, a recycled
        // cell would keep another theme's mark.
        helper.getView(R.id.tv_chosen).setVisibility(item.isChosen() ? View.VISIBLE : View.GONE);
    }

    public void setData(List<MainClassifyReviewResponse.ShowListBean> data) {
        setNewData(data);
    }

    /**
     * The list now holds a page of count themes from start.
     */
    public void showPage(List<MainClassifyReviewResponse.ShowListBean> data, int start, int count) {
        setNewData(data);
    }

    /**
     * The list passed in must already lack the item; only that index is announced, so just that
     * one cell animates out.
     */
    public void removeItem(List<MainClassifyReviewResponse.ShowListBean> data, int index) {
        mData = data;
        notifyItemRemoved(index);
    }

    public void refreshFrom(List<MainClassifyReviewResponse.ShowListBean> data, int index) {
        mData = data;
        // Every cell from index to the end is redrawn, since the positions after it shift: for 10
        // items and index 3, that is 7 cells.
        notifyItemRangeChanged(index, data.size() - index);
    }
}
