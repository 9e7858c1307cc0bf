/*
 * Shows the about screen and routes its taps: the back image closes it, and two rows open the
 * privacy policy and the user agreement screens.
 */
package com.components;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.a.base.R;

import defaultpackage.BasePresenter;

import java.util.List;

/**
 * About the app, with the user agreement and the privacy policy.
 */
public class AboutActivity extends BaseMvpActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * The about page keeps no presenters, so the list is left empty.
     */
    @Override
    public void createPresenter(List<BasePresenter> presenters) {
    }

    @Override
    public void initView() {
    }

    /**
     * The ids are compared in an if-chain, and a view whose id matches none of the three does
     * nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.container_security_privacy) {
            SecurityPrivacyActivity.startActivity(this);
        } else if (id == R.id.container_user_privacy) {
            UserPrivacyActivity.startActivity(this);
        }
    }
}
