/*
 * Activity base that owns a list of presenters and tracks the visible BaseMvpFragment. After the
 * parent has set the content view and bound the views, onCreate creates and attaches the
 * presenters, sets up ImmersionBar, calls initView and registers for events. onDestroy detaches
 * and destroys every presenter before unregistering. mShowFragment is updated on forward
 * navigation and on back presses, and BaseMvpFragment also writes it.
 */
package com.components;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.a.base.R;
import com.gyf.immersionbar.ImmersionBar;

import defaultpackage.BasePresenter;
import defaultpackage.EventSubscriber;
import defaultpackage.FragmentTransactor;
import defaultpackage.MvpView;
import defaultpackage.ToastUtil;
import defaultpackage.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMvpActivity extends BaseActivity implements MvpView {
    public List<BasePresenter> mPresenters;
    public BaseMvpFragment mShowFragment;

    /**
     * Takes presenters from the front, calling detachView before destroy, and removes each one, so
     * the list ends empty.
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
     * Subclasses add presenters to the supplied list in createPresenter; each one is then given
     * this activity as its view.
     */
    private void initPresenter() {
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

    public void hideLoading() {

    }

    /**
     * Hides the previous fragment rather than removing it, adds the next one into R.id.container,
     * and names the back-stack entry after the next fragment's class.
     */
    public void goToNextFragment(BaseMvpFragment PreFragment, BaseMvpFragment nextFragment) {
        mShowFragment = nextFragment;
        FragmentTransactor transaction = new FragmentTransactor(getSupportFragmentManager());
        transaction.hide(PreFragment);
        transaction.add(R.id.container, nextFragment);
        transaction.addToBackStack(nextFragment.getClass().getName());
        transaction.commit();
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void onBackPressed() {
        // A showing fragment that returns true consumes the back press.
        if (mShowFragment != null && mShowFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
        // The last fragment in the manager's list then becomes mShowFragment; for example, a list
        // of [A, B] selects B. A failed cast is ignored and leaves the old value.
        try {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            int size = fragments.size();
            if (size >= 1) {
                mShowFragment = (BaseMvpFragment) fragments.get(size - 1);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        initImmersionBar();
        initView();
        //注册事件订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        detachPresenter();
        //注销事件订阅
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void onError(Throwable error) {

    }

    @EventSubscriber
    public void onEventMainThread(String event) {
    }

    public void showLoading() {
    }

    /**
     * With no active network, or one that is not available, the no-connection toast is shown. A
     * missing ConnectivityManager or a working network gives the generic API error text.
     */
    public void showServerApiError() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isAvailable()) {
                showToast("当前无网络连接，请检查网络设置");
                return;
            }
        }
        showToast(getString(R.string.toast_api_error));
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    public void showToastLong(String msg) {
        ToastUtil.show(msg);
    }
}
