/*
 * Turns a vertical LinearLayoutManager into a pager that moves one page at a time, by attaching a
 * PagerSnapHelper when the RecyclerView reaches the window. It keeps the last scroll delta in
 * mDirection and uses its sign, when a page's view detaches, to report whether the user moved
 * forward. It reports the first non-empty layout once, and reports the snapped page each time
 * scrolling stops.
 */
package com.components;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays out full-screen pages vertically and snaps to one page at a time. The listener hears when
 * the first layout is done, when a page leaves, and which page settles.
 */
public class PagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mListener;
    private boolean mInitComplete;
    private int mDirection;

    public interface OnViewPagerListener {
        void onInitComplete();

        void onPageRelease(boolean isNext, int position);

        void onPageSelected(int position);
    }

    public PagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper and child listener need the RecyclerView, so they are set up here; the
        // listener is removed on detach so a reattach does not register it twice.
        mSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(mChildAttachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeOnChildAttachStateChangeListener(mChildAttachListener);
        super.onDetachedFromWindow(view, recycler);
    }

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View child) {
        }

        @Override
        public void onChildViewDetachedFromWindow(View child) {
            if (mListener != null) {
                // A delta of zero or more gives isNext true. For example, swiping back scrolls
                // with dy = -120, so the release reports isNext false.
                mListener.onPageRelease(mDirection >= 0, getPosition(child));
            }
        }
    };

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // mInitComplete is never reset, so onInitComplete fires once per manager. It waits for
        // both a listener and at least one child, so an empty list or a late listener defers it to
        // a later layout.
        if (!mInitComplete && getChildCount() > 0 && mListener != null) {
            mInitComplete = true;
            mListener.onInitComplete();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && mListener != null) {
            // The child the helper settles on, which is the current page once scrolling is idle;
            // null when there are no children.
            View page = mSnapHelper.findSnapView(this);
            if (page != null) {
                mListener.onPageSelected(getPosition(page));
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before scrolling, so the detach callbacks that the scroll triggers read this
        // scroll's direction; a positive dy moves toward later pages.
        mDirection = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
