/*
 * Binds each NewsType's name to a row and colours the text by whether it is the selected type.
 */
package defaultpackage;

import android.graphics.Color;
import android.support.annotation.NonNull;

import com.blingbling.show.R;

import java.util.List;

/**
 * The strip of news categories; the selected one is highlighted.
 */
public class NewsTypeAdapter extends ItemListAdapter<NewsType, BaseViewHolder> {
    private NewsType mSelected;

    public NewsTypeAdapter(int layoutResId, List<NewsType> data) {
        super(layoutResId, data);
    }

    public void setSelectedType(NewsType type) {
        mSelected = type;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewsType item) {
        helper.setText(R.id.tv_type, item.getName());
        // Selection is matched by reference, so setSelectedType needs the very instance held in
        // the list; null highlights none.
        helper.setTextColor(R.id.tv_type, item == mSelected ? Color.parseColor("#FFFF3D7F") : Color.parseColor("#FF666666"));
    }
}
