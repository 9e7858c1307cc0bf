package defaultpackage;

import android.view.View;

import java.util.List;

/**
 * BRVAH's BaseQuickAdapter (not served) under the name the wallpaper tabs use, whose item clicks
 * name this type.
 */
public abstract class CommonAdapter<T, K extends CommonViewHolder> extends BaseQuickAdapter<T, K> {
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(CommonAdapter adapter, View view, int position);
    }

    public CommonAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        mListener = listener;
        setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) ->
                listener.onItemClick(CommonAdapter.this, view, position));
    }

    public OnItemClickListener getOnItemClickListener() {
        return mListener;
    }

    /**
     * This override is needed because the base stub, unlike BRVAH, does not build K by reflection.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new CommonViewHolder(view);
    }
}
