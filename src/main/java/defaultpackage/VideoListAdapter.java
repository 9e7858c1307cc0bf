/*
 * Shows each local video as a grid cell whose thumbnail Glide loads from the video's path, and
 * passes the tapped item's data to the single listener.
 */
package defaultpackage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.components.LocalVideoData;
import com.telderix.show.R;

import java.util.List;

/**
 * The grid of the phone's short videos, each shown by a frame of it.
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * The list is held as given, so whoever adds or removes items must call a notify method.
     */
    private final List<LocalVideoData> mData;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(LocalVideoData localVideoData);
    }

    public VideoListAdapter(Context context, List<LocalVideoData> data) {
        mContext = context;
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; the thumbnail
        // view is looked up again on each bind instead of being kept in the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_local_video, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final LocalVideoData data = mData.get(position);
        ImageView thumb = holder.itemView.findViewById(R.id.iv_thumb);
        Glide.with(thumb).load(data.getPath()).into(thumb);
        // A fresh listener on each bind captures this position's data, so a reused cell reports
        // what it shows now; mListener is read at click time, so a listener set later still works.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
