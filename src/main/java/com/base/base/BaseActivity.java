/*
 * Base activity that fixes the setup order for subclasses: hide the title, inflate the layout id,
 * bind ButterKnife views, then call initData. onDestroy releases the loading dialog and the view
 * bindings before the platform teardown.
 */
package com.base.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.components.LoadingDialog;

import defaultpackage.MainThreadPoster;

public abstract class BaseActivity extends AppCompatActivity {

    public Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int layoutId = getLayoutId();
        // A layout id of -1 skips inflation, so the subclass must supply its content itself.
        if (layoutId != -1) {
            setContentView(layoutId);
        }
        // Binding comes after setContentView so the views exist, and initData runs last so it can
        // use the bound views.
        unbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public abstract int getLayoutId();

    public abstract void initData(@Nullable Bundle savedInstanceState);

    public LoadingDialog loadingDialog;

    /**
     * Dismissal runs 100 ms later through MainThreadPoster. A dialog that is null or not visible
     * is left alone, and the field is cleared only after a real dismiss.
     */
    public void dismissLoadingDialog() {
        MainThreadPoster.postDelayed(new Runnable(){
            @Override
            public void run() {
                if (loadingDialog == null || !loadingDialog.isVisible()) {
                    return;
                }
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }, 100L);
    }
}
