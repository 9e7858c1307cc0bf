/*
 * Gives RecyclerView rows click handling by listening for rows being attached and detached: each
 * attached row gets this helper as its click listener, and each detached row loses it. A click
 * looks up the row's current adapter position and passes it to the single listener set through
 * setOnItemClickListener.
 */
package defaultpackage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item clicks for a RecyclerView whose adapter has none: each row, as it is attached, reports its
 * clicks with its adapter position.
 */
public class RecyclerItemClickHelper implements RecyclerView.OnChildAttachStateChangeListener, View.OnClickListener {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, long id);
    }

    private RecyclerItemClickHelper(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Only rows attached from now on get the click listener; rows already on screen when
        // attach is called do not.
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    public static RecyclerItemClickHelper attach(RecyclerView recyclerView) {
        return new RecyclerItemClickHelper(recyclerView);
    }

    public RecyclerItemClickHelper setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        view.setOnClickListener(null);
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, so it stays right after inserts or moves; it is
        // NO_POSITION while a row is being removed, and such clicks are dropped.
        int position = mRecyclerView.getChildAdapterPosition(view);
        if (mListener != null && position != RecyclerView.NO_POSITION) {
            mListener.onItemClick(mRecyclerView, view, position, mRecyclerView.getChildItemId(view));
        }
    }
}
