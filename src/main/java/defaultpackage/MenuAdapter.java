/*
 * Shows a list of MenuItem rows, each with an icon and a title, and keeps each row's on/off state
 * in the row view itself. Binding seeds the state from the view's selected flag. Each tap flips
 * the tag and the selected flag together, then tells the listener.
 */
package defaultpackage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telderix.show.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-call menu: each button toggles on and off; its state is the Boolean tag under
 * getTagKey(), set before the listener hears of the tap.
 */
public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private List<MenuItem> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(MenuItem menuItem, View view);
    }

    public MenuAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<MenuItem> data) {
        // The list is held as given, so later changes to it need another setData or a notify call
        // before they show.
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Every item id maps to the same key. The state still stays separate per row, because each tag
     * is stored on its own row view.
     */
    public int getTagKey(int itemId) {
        return R.id.item_icon;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_incall_menu, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MenuItem item = mData.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.item_icon)).setImageResource(item.getIconRes());
        ((TextView) holder.itemView.findViewById(R.id.item_text)).setText(item.getTitle());
        // Seeding the tag here is what lets the Boolean cast in onClick work: an unset tag would
        // be null and would fail to unbox.
        holder.itemView.setTag(getTagKey(item.getId()), holder.itemView.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = !(Boolean) v.getTag(getTagKey(item.getId()));
                v.setTag(getTagKey(item.getId()), checked);
                v.setSelected(checked);
                // Tag and selected flag are already flipped, so the listener reads the new state;
                // for example, a row shown unselected reaches it with tag true.
                if (mListener != null) {
                    mListener.onItemClick(item, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
