package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import defaultpackage.LoadMoreListener;
import defaultpackage.RefreshListener;

/**
 * Small replacement for SmartRefreshLayout (not served), over the support SwipeRefreshLayout: pull
 * down to refresh, and load more at the end of the RecyclerView inside it. setOnRefreshListener and
 * setOnLoadMoreListener set the listeners, finishRefresh() finishes a refresh, finishLoadMore() a
 * load, setEnableAutoLoadMore(boolean) turns loading as soon as the end is reached on or off (off:
 * the user has to drag up on at the end). A drag down never loads more.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout {
    private LoadMoreListener mLoadMoreListener;
    private boolean mLoadingMore;
    private boolean mAutoLoadMore = true;
    private float mDownY;
    private boolean mDraggingUp;

    public SmartRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final RefreshListener listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishLoadMore() {
        mLoadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        }
        mDraggingUp = ev.getY() < mDownY;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                ((RecyclerView) getChildAt(i)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && mDraggingUp) {
                            loadMoreAtEnd(recyclerView);
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        if (mAutoLoadMore && dy > 0) {
                            loadMoreAtEnd(recyclerView);
                        }
                    }
                });
            }
        }
    }

    private void loadMoreAtEnd(RecyclerView recyclerView) {
        if (mLoadMoreListener != null && !mLoadingMore && !isRefreshing() && !recyclerView.canScrollVertically(1)) {
            mLoadingMore = true;
            mLoadMoreListener.onLoadMore(this);
        }
    }
}
