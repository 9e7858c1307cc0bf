/*
 * Fragment base that manages presenters and back navigation for fragments hosted in a
 * BaseMvpActivity. Presenters are created and attached in onCreateView, before the parent inflates
 * the layout and runs initView, initData and initListener. They are detached and destroyed in
 * onDestroyView, before the parent unbinds. Before popping, backToHome and popBackStack point the
 * host's mShowFragment at the fragment that will show, so the activity's back handling reaches
 * that fragment. On the main thread toasts are shown directly; from other threads they go to
 * ThreadPool.execute.
 */
package com.components;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.base.R;
import com.zentetec.common.utils.thread.ThreadPool;

import defaultpackage.BasePresenter;
import defaultpackage.EventSubscriber;
import defaultpackage.MvpView;
import defaultpackage.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMvpFragment extends BaseFragment implements MvpView {
    public List<BasePresenter> mPresenters;

    /**
     * Removes presenters from the front, detaching and then destroying each one, until the list is
     * empty.
     */
    private void detachPresenter() {
        if (mPresenters != null) {
            while (!mPresenters.isEmpty()) {
                BasePresenter basePresenter = mPresenters.get(0);
                basePresenter.detachView();
                basePresenter.destroy();
                mPresenters.remove(0);
            }
        }
    }

    /**
     * Subclasses fill the list in createPresenter; every entry then gets this fragment as its
     * view.
     */
    private void inintPresenter() {
        if (mPresenters == null) {
            mPresenters = new ArrayList<>();
        }
        this.createPresenter(mPresenters);
        if (mPresenters != null) {
            for (BasePresenter presenter : mPresenters) {
                presenter.attachView(this);
            }
        }
    }

    public abstract void createPresenter(List<BasePresenter> presenters);

    /**
     * 回退到上一个页面（PreFragment）,自己做最后一个
     */
    public void backTo() {
        // With no back-stack entries, or no fragment manager (count 0), the host activity is
        // finished unless it is already finishing.
        if (getBackStackCount() > 0) {
            popBackStack();
        } else {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 回到栈底---主页
     */
    public void backToHome() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseMvpActivity) {
                // The fragment at index 1 of the manager's list becomes mShowFragment; for
                // example, [A, B, C, D] selects B. A list shorter than two changes nothing, and a
                // failed cast is ignored.
                List<Fragment> fragmentList = manager.getFragments();
                int size = fragmentList.size();
                if (size >= 2) {
                    BaseMvpActivity preActivity = (BaseMvpActivity) activity;
                    BaseMvpFragment homeFragment = (BaseMvpFragment) fragmentList.get(1);
                    preActivity.mShowFragment = homeFragment;
                }
            }
        } catch (Exception e) {
        }
        // Pops the back-stack entries synchronously, one at a time, until none remain.
        while (manager.getBackStackEntryCount() != 0) {
            manager.popBackStackImmediate();
        }
    }

    /**
     * Returns 0 when the manager is null or the lookup throws, and in that case backTo finishes
     * the activity.
     */
    public int getBackStackCount() {
        try {
            FragmentManager manager = getFragmentManager();
            return manager.getBackStackEntryCount();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void hideLoading() {
    }

    /**
     * Default that never consumes the back press. The activity calls this on its mShowFragment and
     * runs its own back handling only when it returns false.
     */
    public boolean onBackPressed() {
        return false;
    }

    @EventSubscriber
    public void onEventMainThread(String event) {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        inintPresenter();
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        detachPresenter();
        super.onDestroyView();
    }

    /**
     * 返回上一个页面
     */
    public void popBackStack() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseMvpActivity) {
                List<Fragment> fragmentList = manager.getFragments();
                int size = fragmentList.size();
                if (size >= 2) {
                    BaseMvpActivity preActivity = (BaseMvpActivity) activity;
                    // The second-to-last fragment becomes mShowFragment; for example, [A, B, C]
                    // selects B.
                    BaseMvpFragment preFragment = (BaseMvpFragment) fragmentList.get(size - 2);
                    preActivity.mShowFragment = preFragment;
                }
            }
        } catch (Exception e) {
        }
        // Pops one entry immediately, so the manager's state is already updated when this returns.
        manager.popBackStackImmediate();
    }

    public void showLoading() {
    }

    /**
     * Same network check as the activity. With no active or available network the no-connection
     * toast is shown; otherwise the generic API error string is shown. getActivity() is used
     * directly, so the fragment must be attached.
     */
    public void showServerApiError() {
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isAvailable()) {
                showToast("当前无网络连接，请检查网络设置");
                return;
            }
        }
        showToast(getString(R.string.toast_api_error));
    }

    public void showToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtil.show(msg);
        } else {
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(msg);
                }
            });
        }
    }

    public void showToastLong(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtil.show(msg);
        } else {
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(msg);
                }
            });
        }
    }
}
