/*
 * Ties a list of presenters to the lifetime of the dialog's view. The subclass fills the list,
 * each presenter is attached before the view is built, and each is detached and destroyed when the
 * view goes. The loading and error callbacks of MvpView do nothing here, so a subclass overrides
 * the ones it shows.
 */
package com.components;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import defaultpackage.BasePresenter;
import defaultpackage.MvpView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that owns presenters while its view lives.
 */
public abstract class BaseMvpDialogFragment extends BaseDialogFragment implements MvpView {
    public List<BasePresenter> mPresenters = new ArrayList<>();

    public abstract void createPresenter(List<BasePresenter> presenters);

    @Override
    @Nullable
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The subclass fills the list again on every onCreateView; because onDestroyView clears
        // it, a recreated view gets fresh presenters instead of duplicates.
        createPresenter(mPresenters);
        for (BasePresenter presenter : mPresenters) {
            presenter.attachView(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Each presenter is detached and then destroyed, and only then is the list cleared, so the
        // next onCreateView never attaches a stale presenter.
        for (BasePresenter presenter : mPresenters) {
            presenter.detachView();
            presenter.destroy();
        }
        mPresenters.clear();
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable error) {
    }
}
