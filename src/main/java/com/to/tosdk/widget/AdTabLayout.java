/*
 * Shows a row of four ad tabs kept in step with a ViewPager. onFinishInflate fills four parallel
 * lists (tab, icon, name, done mark) whose index i belongs to tab i. bindAds fills and shows up to
 * four tabs. A tab click selects the page with the same index. setupViewPager registers a listener
 * that slides the indicator and updates the selected tab. onMeasure places the indicator under the
 * first tab, and scrolling then shifts it by whole tab widths.
 */
package com.to.tosdk.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.tosdk.R;

import defaultpackage.AdItem;
import defaultpackage.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AdTabLayout extends FrameLayout implements View.OnClickListener {

    public List<View> tabViews = new ArrayList<>();
    public List<ImageView> iconViews = new ArrayList<>();
    public List<TextView> nameViews = new ArrayList<>();
    public List<View> doneViews = new ArrayList<>();

    public View indicator;
    public ViewPager viewPager;

    public AdTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        // The tab's list index is used as the page index, so tab i opens page i.
        viewPager.setCurrentItem(tabViews.indexOf(v));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.to_ad_list_tab_layout, this);

        indicator = findViewById(R.id.iv_indicator);
        tabViews.add(findViewById(R.id.fl_ad_1));
        tabViews.add(findViewById(R.id.fl_ad_2));
        tabViews.add(findViewById(R.id.fl_ad_3));
        tabViews.add(findViewById(R.id.fl_ad_4));
        iconViews.add((ImageView) findViewById(R.id.iv_ad_icon_1));
        iconViews.add((ImageView) findViewById(R.id.iv_ad_icon_2));
        iconViews.add((ImageView) findViewById(R.id.iv_ad_icon_3));
        iconViews.add((ImageView) findViewById(R.id.iv_ad_icon_4));
        nameViews.add((TextView) findViewById(R.id.tv_ad_name_1));
        nameViews.add((TextView) findViewById(R.id.tv_ad_name_2));
        nameViews.add((TextView) findViewById(R.id.tv_ad_name_3));
        nameViews.add((TextView) findViewById(R.id.tv_ad_name_4));
        doneViews.add(findViewById(R.id.iv_done_1));
        doneViews.add(findViewById(R.id.iv_done_2));
        doneViews.add(findViewById(R.id.iv_done_3));
        doneViews.add(findViewById(R.id.iv_done_4));

        for (View view : tabViews) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Center the indicator under the first tab
        int margin = getMeasuredWidth() / (tabViews.size() * 2);
        int width = indicator.getMeasuredWidth();
        ((MarginLayoutParams) indicator.getLayoutParams()).leftMargin = margin - width / 2;
        // Requests a new layout so the changed margin takes effect.
        indicator.requestLayout();
    }

    public void showDone(int index) {
        // Indices beyond the fourth mark are ignored.
        if (index > doneViews.size() - 1)
            return;
        doneViews.get(index).setVisibility(VISIBLE);
    }

    public void bindAds(List<AdItem> ads) {
        if (ads == null || ads.size() < 1)
            return;

        // There are only four tab slots, so extra ads are dropped.
        int len = Math.min(ads.size(), 4);

        for (int i = 0; i < len; i++) {
            AdItem ad = ads.get(i);

            ImageLoader picasso = new ImageLoader();
            picasso.load(iconViews.get(i), ad.getIconUrl());

            nameViews.get(i).setText(ad.getName());
            // Tabs are made visible only when bound; tabs without an ad keep their layout
            // visibility.
            tabViews.get(i).setVisibility(VISIBLE);
        }
    }

    public void setupViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Shifts the indicator by the page position times one tab width. Example: width
                // 800, 4 tabs, position 1, offset 0.5 gives 1.5 * 200 = 300px.
                indicator.setTranslationX((position + positionOffset) * getMeasuredWidth() / tabViews.size());
            }

            @Override
            public void onPageSelected(int position) {
                setSelectedTab(position);
            }
        });

        // The first tab is selected at setup, whatever page the pager is on.
        setSelectedTab(0);
    }

    public final void setSelectedTab(int index) {
        for (View view : tabViews) {
            // Exactly the tab at index is selected; an index outside 0 to 3 deselects all tabs.
            view.setSelected(tabViews.indexOf(view) == index);
        }
    }
}
