package com.components;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blingbling.show.R;

import defaultpackage.ImageLoader;

import java.util.List;

/**
 * The wallpaper grid: each cell shows the wallpaper's preview image.
 */
public class WallPaperListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final List<WallPaperBean> mBeans;

    public WallPaperListAdapter(Context context, List<WallPaperBean> beans) {
        mContext = context;
        mBeans = beans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wallpaper, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WallPaperBean bean = mBeans.get(position);
        ImageView preview = holder.itemView.findViewById(R.id.iv_preview);
        if (bean.getPreViewResId() > 0) {
            preview.setImageResource(bean.getPreViewResId());
        } else {
            ImageLoader.with(mContext).load(bean.getPreviewUrl()).placeholder(R.drawable.hk).into(preview);
        }
    }

    @Override
    public int getItemCount() {
        return mBeans.size();
    }
}
