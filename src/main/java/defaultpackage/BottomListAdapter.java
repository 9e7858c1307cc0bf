/*
 * Shows a list of local videos in a RecyclerView, one inflated item per entry, with Glide loading
 * each thumbnail from the entry's thumbnail path. A tap reports the item's position to the
 * listener given at construction. The list is held as passed, so the adapter must be notified
 * whenever the list changes.
 */
package defaultpackage;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telderix.show.R;

import java.util.List;

/**
 * The strip of local video thumbnails to pick a custom call show from.
 */
public class BottomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<LocalVideoItem> mData;
    private final OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public BottomListAdapter(List<LocalVideoItem> data, OnItemClickListener listener) {
        mData = data;
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item layout is used as it is, so an anonymous ViewHolder is enough, and the
        // thumbnail view is looked up again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_video, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ImageView thumb = holder.itemView.findViewById(R.id.iv_thumb);
        Glide.with(thumb).load(mData.get(position).getThumbPath()).into(thumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays correct after items have moved.
                mListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
