/*
 * Binds a list of NormalPermissionBean to rows of icon, title and state text. A row counts as
 * granted only when its state is 1. The opening flag, set once for the whole list, changes the
 * wording of the other rows. Both the list and the flag are read at bind time, so changes show
 * only after a notify.
 */
package defaultpackage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.components.NormalPermissionBean;
import com.telderix.show.R;

import java.util.List;

/**
 * The rows of the runtime permission dialog: each group's icon, title and state.
 */
public class NormalPermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<NormalPermissionBean> mData;
    private final Context mContext;
    private boolean mOpening;

    public NormalPermissionAdapter(List<NormalPermissionBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    /**
     * While the requests are open, the groups not yet granted read "opening".
     */
    public void setOpening(boolean opening) {
        // notifyDataSetChanged rebinds every row, so all ungranted rows switch their wording
        // together.
        mOpening = opening;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_normal_permission, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NormalPermissionBean bean = mData.get(position);
        // Any state other than 1, whatever its value, is treated as not granted and shows the
        // not-open icon.
        boolean granted = bean.getState() == 1;
        ((ImageView) holder.itemView.findViewById(R.id.iv_permission))
                .setImageResource(granted ? bean.getOpeningImgRes() : bean.getNoOpenImgRes());
        ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(bean.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_state))
                .setText(granted ? "已开启" : mOpening ? "开启中" : "未开启");
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
