/*
 * A confirm dialog for clearing the cache. Cancel only closes it. Confirm clears the cache with
 * the button's context, closes the dialog and posts a ClearCacheEvent on the event bus for whoever
 * shows the cache size.
 */
package com.components;

import android.view.View;

import com.telderix.show.R;

import defaultpackage.CacheCleaner;
import defaultpackage.ClearCacheEvent;
import defaultpackage.EventBus;

/**
 * Asks before clearing the cache; clearing tells the settings page, which shows the new size.
 */
public class CacheDialogFragment extends BaseDialogFragment {
    public static CacheDialogFragment newInstance() {
        return new CacheDialogFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_clear_cache;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // The event is posted after the dismiss, so subscribers still hear of it though the dialog
        // is gone; dismissAllowingStateLoss does not fail if the state was already saved.
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheCleaner.clearCache(v.getContext());
                dismissAllowingStateLoss();
                EventBus.getDefault().post(new ClearCacheEvent());
            }
        });
    }
}
