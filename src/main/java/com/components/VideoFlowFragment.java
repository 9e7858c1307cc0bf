/*
 * Hosts one feed ad slot whose arguments carry the item position, the ad unit position and a cache
 * key. When the fragment becomes visible to the user after its view exists, it posts a FlowAdEvent
 * with these three values. addAdView puts a given view into the container, replacing whatever was
 * there before.
 */
package com.components;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.zentetec.xy.R;

import defaultpackage.BasePresenter;
import defaultpackage.EventBus;
import defaultpackage.FlowAdEvent;

import java.util.List;

public class VideoFlowFragment extends BaseMvpFragment {
    public FrameLayout mAdLayout;
    //当前条目的位置
    public int mItemPosition;
    //信息流广告位的位置
    public int mAdUnitPosition;
    //广告缓存key
    public String mAdCacheKey;

    public static final String EXTRA_POSITION = "ex_pos";
    public static final String EXTRA_AD_UNIT_POS = "ex_ad_unit_pos";
    public static final String EXTRA_AD_KEY = "ex_ad_key";

    /**
     * The values travel in arguments rather than fields, so they survive fragment recreation;
     * onCreate reads them back.
     */
    public static VideoFlowFragment newInstance(int itemPos, int adPos, String key) {
        VideoFlowFragment fragment = new VideoFlowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_POSITION, itemPos);
        bundle.putInt(EXTRA_AD_UNIT_POS, adPos);
        bundle.putString(EXTRA_AD_KEY, key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_flow_ad;
    }

    @Override
    public void initView(View view) {
        mAdLayout = view.findViewById(R.id.fl_ad_parent);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void createPresenter(List<BasePresenter> basePresenters) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the positions stay 0 and the key stays null.
        if (bundle != null) {
            mItemPosition = bundle.getInt(EXTRA_POSITION);
            mAdUnitPosition = bundle.getInt(EXTRA_AD_UNIT_POS);
            mAdCacheKey = bundle.getString(EXTRA_AD_KEY);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdLayout != null) {
            FrameLayout adParent = mAdLayout.findViewById(R.id.fl_ad_parent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdLayout != null) {
            FrameLayout adParent = mAdLayout.findViewById(R.id.fl_ad_parent);
        }
    }

    public void onError(Throwable ex) {

    }

    @Override
    public void showServerApiError() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can run before the view is created. The null check skips the event in
        // that case, so nothing is posted until the container exists.
        if (mAdLayout != null && isVisibleToUser) {
            EventBus.getDefault().post(new FlowAdEvent(mItemPosition, mAdUnitPosition, mAdCacheKey));
        }
    }

    public void addAdView(View adView) {
        if (mAdLayout != null) {
            // Clearing first keeps only the newest ad view in the slot.
            mAdLayout.removeAllViews();
            mAdLayout.addView(adView);
        }
    }
}
