/*
 * Shows a horizontal strip of news categories above a container that holds one feed view for the
 * chosen category. Setup makes sure an outer id exists, builds the fixed category list and selects
 * the first category; each later tap replaces the feed view. Visibility changes report how long
 * the page was shown and save the leave time, but only after setup has stamped the enter time.
 */
package com.components;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telderix.show.R;
import com.gyf.immersionbar.ImmersionBar;

import defaultpackage.BasePresenter;
import defaultpackage.ItemListAdapter;
import defaultpackage.CallShowManager;
import defaultpackage.NewsType;
import defaultpackage.NewsTypeAdapter;
import defaultpackage.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NewsFragment extends BaseMvpFragment {
    public NewsTypeAdapter mAdapter;
    public String mOuterId;
    public RecyclerView rvType;
    public RelativeLayout containerNews;
    public long mPageEnterTime;
    public boolean mFirstShow = true;
    /**
     * Static, so the entrance survives across fragment instances; the getter returns "unknown"
     * when it is null or empty.
     */
    public static String mStatisticFunctionEntrance;

    public static String getStatisticFunctionEntrance() {
        if (TextUtils.isEmpty(mStatisticFunctionEntrance)) {
            return "unknown";
        }
        return mStatisticFunctionEntrance;
    }

    public static void setStatisticFunctionEntrance(String entrance) {
        mStatisticFunctionEntrance = entrance;
    }
    public static NewsFragment newInstance() {

        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView(View view) {
        rvType = (RecyclerView) view.findViewById(R.id.rv_type);
        containerNews = (RelativeLayout) view.findViewById(R.id.container_news);


        // The id is created once and stored, so later instances reuse it. A new one is 16 hex
        // characters: the first half of the 32 that remain after the four dashes are stripped from
        // a random UUID.
        mOuterId = CallShowManager.getOuterId();
        if (TextUtils.isEmpty(mOuterId)) {
            mOuterId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            CallShowManager.setOuterId(mOuterId);
        }

        List<NewsType> data = new ArrayList<>();
        data.add(new NewsType(1021, "热点"));
        data.add(new NewsType(1001, "娱乐"));
        data.add(new NewsType(1002, "体育"));
        data.add(new NewsType(1003, "图片"));
        data.add(new NewsType(1005, "手机"));
        data.add(new NewsType(1006, "财经"));
        data.add(new NewsType(1007, "汽车"));
        data.add(new NewsType(1008, "房产"));
        mAdapter = new NewsTypeAdapter(R.layout.item_news_type, data);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvType.setLayoutManager(manager);
        mAdapter.bindToRecyclerView(rvType);
        mAdapter.setOnItemClickListener(new ItemListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ItemListAdapter adapter, View view, int position) {
                selectType(mAdapter.getItem(position));
            }
        });
        // Selecting the first category here fills the container before any tap.
        selectType(data.get(0));
        // Set last, so setUserVisibleHint, which ignores calls while this is zero, only reports
        // once the views exist.
        mPageEnterTime = System.currentTimeMillis();
    }

    private void selectType(NewsType choice) {
        mAdapter.setSelectedType(choice);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Clearing first keeps exactly one feed in the container; every selection builds a new
        // NewsFeedView, even when the same category is tapped again.
        containerNews.removeAllViews();
        containerNews.addView(new NewsFeedView(getContext(), choice), params);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener(View view) {

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onError(Throwable e) {

    }

    @Override
    public void createPresenter(List<BasePresenter> presenters) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFirstShow) {
            mFirstShow = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mPageEnterTime > 0) {
            if (isVisibleToUser) {
                // Becoming visible again restarts the timer, so each report covers one visible
                // stretch.
                mPageEnterTime = System.currentTimeMillis();
            } else {
                // Integer division truncates the duration to whole seconds, so leaving after
                // 125,900 ms reports "125".
                StatisticsReporter.report("newsTime", new String[]{"pageShowtime", String.valueOf((System.currentTimeMillis() - mPageEnterTime) / 1000)});
                // Saved in seconds, the same unit as the reported duration.
                CallShowManager.saveLastLeaveTime(System.currentTimeMillis() / 1000);
            }
        }
    }
}
