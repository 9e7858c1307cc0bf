package defaultpackage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * BRVAH's BaseQuickAdapter (not served) under the name the news categories use, whose item clicks
 * name this type.
 */
public abstract class ItemListAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public interface OnItemClickListener {
        void onItemClick(ItemListAdapter adapter, View view, int position);
    }

    public ItemListAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) ->
                listener.onItemClick(ItemListAdapter.this, view, position));
    }

    /**
     * This stub only sets the adapter, while BRVAH also keeps the view and throws on a second
     * bind.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }
}
