/*
 * Shows one row per PhoneAccountHandle, labelled by position only, and reports taps as an index
 * into the same list. The handles themselves are never read; only the list's size and order
 * matter.
 */
package defaultpackage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.telecom.PhoneAccountHandle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telderix.show.R;

import java.util.List;

/**
 * The SIM cards to call from.
 */
public class PhoneAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<PhoneAccountHandle> mAccounts;
    private final Context mContext;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public PhoneAccountAdapter(List<PhoneAccountHandle> accounts, Context context) {
        mAccounts = accounts;
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_phone_account, parent, false)) {
        };
    }

    /**
     * The inflated row root must be a TextView for the cast; rows read "卡1", "卡2" and so on, from
     * position + 1.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText("卡" + (position + 1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // getAdapterPosition is read at tap time, so it follows later moves. It is
                    // NO_POSITION (-1) if the row is pending removal, which the listener must
                    // handle.
                    mListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAccounts.size();
    }
}
