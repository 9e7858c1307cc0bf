/*
 * Settings page that routes every click through one onClick dispatcher and keeps its switch in
 * step with the call-show flag held by CallShowManager. Each time the page is shown, onPageShow
 * reads the cache size through an Observable, replacing any earlier subscription, and resyncs the
 * switch. RefreshSettingEvent resyncs the switch again, and ClearCacheEvent refreshes the cache
 * label. The position argument read in initData decides which PauseVideoEvent is posted when the
 * view is torn down.
 */
package com.components;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.telderix.show.R;
import com.gyf.immersionbar.ImmersionBar;

import defaultpackage.CallShowManager;
import defaultpackage.CacheCleaner;
import defaultpackage.ClearCacheEvent;
import defaultpackage.BasePresenter;
import defaultpackage.DisplayUtils;
import io.reactivex.disposables.Disposable;
import defaultpackage.EventBus;
import defaultpackage.EventSubscriber;
import io.reactivex.Observable;
import defaultpackage.PauseVideoEvent;
import defaultpackage.RefreshSettingEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import defaultpackage.StatisticsReporter;
import defaultpackage.ToastUtil;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends BaseMvpFragment implements View.OnClickListener {
    @BindView(R.id.settings_show)
    public RelativeLayout settingsShow;
    @BindView(R.id.settings_collect)
    public RelativeLayout settingsCollect;
    @BindView(R.id.settings_cache)
    public RelativeLayout settingsCache;
    @BindView(R.id.settings_apply_switch)
    public Switch settingsApplySwitch;
    @BindView(R.id.settings_show_apply)
    public RelativeLayout settingsShowApply;
    @BindView(R.id.about)
    public RelativeLayout settingsAbout;
    @BindView(R.id.fl_ad_container)
    public FrameLayout flAdContainer;
    @BindView(R.id.tv_value_cache)
    public TextView tvValueCache;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.settings_upload)
    public RelativeLayout settingsUpload;
    /**
     * Subscription from the latest onPageShow. It is disposed before a new one is made and again
     * in onDestroy, so at most one cache-size read is pending.
     */
    public Disposable mSubscribe;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    /**
     * initData reads the position back from the currentItem key. onDestroyView then posts
     * PauseVideoEvent(false) only when it is 1. For example, newInstance(1) posts false, while
     * newInstance(2) or newInstance() posts true.
     */
    public static SettingsFragment newInstance(int position) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("currentItem", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        settingsCollect.setOnClickListener(this);
        settingsCache.setOnClickListener(this);
        settingsShowApply.setOnClickListener(this);
        settingsAbout.setOnClickListener(this);
        settingsShow.setOnClickListener(this);
        settingsApplySwitch.setOnClickListener(this);
        settingsUpload.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // Fires on each change of checked state, whether from a tap or from the setChecked calls
        // in onClick, onPageShow and onRefreshSettingEvent, and writes the new state to
        // CallShowManager.
        settingsApplySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> CallShowManager.setCallShowEnabled(isChecked));
    }

    /**
     * Stays 0 when the fragment has no arguments or the key is absent, because getInt defaults to
     * 0.
     */
    public int currentItem = 0;
    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            currentItem = arguments.getInt("currentItem");
        }
    }

    @Override
    public void createPresenter(List<BasePresenter> presenters) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.settings_collect) {
            StatisticsReporter.report("myfavClick");
            MyFavoriteActivity.startActivity(getActivity(), 0);
        } else if (v.getId() == R.id.settings_cache) {
            StatisticsReporter.report("clearClick");
            CacheDialogFragment cacheDialogFragment = CacheDialogFragment.newInstance();
            cacheDialogFragment.show(getChildFragmentManager(), "cacheDialogFragment");
        } else if (v.getId() == R.id.settings_show_apply) {
            StatisticsReporter.report("shutterClick");
            // The row flips the switch itself, and the checked listener saves the new state. The
            // close dialog appears only when this flip turned the switch off.
            settingsApplySwitch.setChecked(!settingsApplySwitch.isChecked());
            if (!settingsApplySwitch.isChecked()) {
                CloseCallShowDialog closeDialogFragment = new CloseCallShowDialog();
                closeDialogFragment.show(getChildFragmentManager(), "close");
            }
        } else if (v.getId() == R.id.settings_apply_switch) {
            StatisticsReporter.report("shutterClick");
            // A Switch toggles before its click listener runs, so unchecked here means this tap
            // just turned it off.
            if (!settingsApplySwitch.isChecked()) {
                CloseCallShowDialog closeDialogFragment = new CloseCallShowDialog();
                closeDialogFragment.show(getChildFragmentManager(), "close");
            }
        } else if (v.getId() == R.id.about) {
            AboutActivity.start(getActivity());
        } else if (v.getId() == R.id.settings_show) {
            StatisticsReporter.report("myuploadClick");
            MyFavoriteActivity.startActivity(getActivity(), 1);
        } else if (v.getId() == R.id.iv_back) {
            backTo();
        } else if (v.getId() == R.id.settings_upload) {
            VideoUploadActivity.startActivity(getContext());
        }
    }

    public void onError(Throwable e) {

    }


    @Override
    public void onDestroy() {
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        // Clears the static flag shared with CallShowFragment before the pause event goes out.
        CallShowFragment.isSettingViewShow = false;
        EventBus.getDefault().post(new PauseVideoEvent(currentItem != 1));
        super.onDestroyView();
    }

    @Override
    public void onPageShow() {
        super.onPageShow();

        // Null when the views are not bound yet or are already unbound. The steps below touch both
        // the label and the switch, so the whole refresh is skipped.
        if (tvValueCache == null) {
            return;
        }
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
        // There is no subscribeOn, so getCacheSize runs on the thread that calls onPageShow.
        // requireNonNull throws inside map if the fragment has no context.
        mSubscribe = Observable.just("")
                .map(s -> CacheCleaner.getCacheSize(Objects.requireNonNull(getContext())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> tvValueCache.setText(s));

        // Resyncs from the stored flag. The checked listener fires only if this changes the state.
        settingsApplySwitch.setChecked(CallShowManager.isCallShowEnabled());
        StatisticsReporter.report("MyPageShow");
        DisplayUtils.refresh(); //refresh when show
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onRefreshSettingEvent(RefreshSettingEvent event) {
        // The event can arrive after unbind has nulled the switch.
        if (settingsApplySwitch != null) {
            settingsApplySwitch.setChecked(CallShowManager.isCallShowEnabled());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void showToast(ClearCacheEvent clearCacheEvent) {
        StatisticsReporter.report("clearSuccess");
        // Recomputes the size synchronously on the main thread, once the clear has been announced.
        tvValueCache.setText(CacheCleaner.getCacheSize(getContext()));
        ToastUtil.show("清除完毕");
    }
}
