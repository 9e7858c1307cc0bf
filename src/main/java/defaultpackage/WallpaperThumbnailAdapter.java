/*
 * Binds each of the phone's images to a cell: ImageLoader loads the thumbnail from the item's
 * path, and the selected mark is shown when the item is flagged selected and hidden otherwise, so
 * a reused cell never keeps an old mark.
 */
package defaultpackage;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.blingbling.show.R;
import com.evvemex.camera.image.model.ThumbnailBean;

import java.util.List;

/**
 * The strip of the phone's images on the custom-wallpaper screen; the chosen one is marked.
 */
public class WallpaperThumbnailAdapter extends BaseListAdapter<ThumbnailBean> {
    public WallpaperThumbnailAdapter(List<ThumbnailBean> data) {
        super(R.layout.item_wallpaper_thumbnail, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ThumbnailBean item) {
        ImageView thumbnail = helper.getView(R.id.iv_thumb);
        ImageLoader.with(thumbnail).load(item.getPath()).into(thumbnail);
        helper.getView(R.id.iv_selected).setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
    }
}
