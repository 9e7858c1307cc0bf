/*
 * Unlike UltraViewPager, which is a RelativeLayout that holds its ViewPager and can draw an
 * indicator, this stub is the ViewPager itself and has no indicator.
 */
package com.tmall.ultraviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small replacement for UltraViewPager (not served): a horizontal ViewPager whose pages can take a
 * share of its width (multi screen) and can loop without end. getCurrentItem() and
 * setCurrentItem() speak in the adapter's own positions.
 */
public class UltraViewPager extends ViewPager {
    private static final int LOOP_ROUNDS = 300;
    private boolean mInfiniteLoop;
    private float mPageWidth = 1f;
    private PagerAdapter mAdapter;

    public enum ScrollMode {
        HORIZONTAL
    }

    public UltraViewPager(@NonNull Context context) {
        super(context);
    }

    public UltraViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The mode is ignored in this stub, which scrolls only horizontally; UltraViewPager can also
     * scroll vertically.
     */
    public void setScrollMode(ScrollMode mode) {
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        mInfiniteLoop = infiniteLoop;
    }

    public void setMultiScreen(float ratio) {
        mPageWidth = ratio;
    }

    private int realCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        super.setAdapter(adapter == null ? null : new LoopAdapter());
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        int count = realCount();
        if (mInfiniteLoop && count > 0) {
            item = LOOP_ROUNDS / 2 * count + item % count;
        }
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        int count = realCount();
        return mInfiniteLoop && count > 0 ? super.getCurrentItem() % count : super.getCurrentItem();
    }

    /**
     * Shows the adapter's pages round after round while looping, each page a share of the width.
     */
    private class LoopAdapter extends PagerAdapter {
        LoopAdapter() {
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        private int real(int position) {
            return mInfiniteLoop ? position % realCount() : position;
        }

        @Override
        public int getCount() {
            return mInfiniteLoop ? realCount() * LOOP_ROUNDS : realCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return mAdapter.isViewFromObject(view, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return mAdapter.instantiateItem(container, real(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            mAdapter.destroyItem(container, real(position), object);
        }

        @Override
        public float getPageWidth(int position) {
            return mPageWidth;
        }
    }
}
