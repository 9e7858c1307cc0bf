/*
 * Launch screen that waits for the stored privacy and agreement consent. With no stored consent,
 * it shows a non-cancelable agreement dialog and gets the answer as a PrivacyAgreementEvent. With
 * consent, it finishes any pending deferred app initialization and opens MainActivity. An
 * accepting event waits three seconds before doing the same, and a refusal closes the screen.
 */
package com.components;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.a.b.MyApplication;
import com.blingbling.show.R;
import com.zentetec.common.utils.thread.ThreadPool;

import defaultpackage.AppPrefs;
import defaultpackage.BasePresenter;
import defaultpackage.EventSubscriber;
import defaultpackage.PrivacyAgreementEvent;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动界面
 */
public class SplashActivity extends BaseMvpActivity {
    @Override
    public void initView() {
        String agree = AppPrefs.getAgreePrivacyAndAgreement();
        // A null or empty preference means no consent yet; any non-empty stored value counts as
        // agreed.
        if (TextUtils.isEmpty(agree)) {
            // 令用户同意 用户协议和隐私政策
            DialogFragment fragment = UserAgreementPrivacyFragment.newInstance(true);
            // Non-cancelable, so back or an outside touch cannot dismiss the dialog without an
            // answer.
            fragment.setCancelable(false);
            fragment.show(getSupportFragmentManager(), "userAgreementPrivacyFragment");
        } else {
            AppPrefs.setAgreePrivacyAndAgreement("Agree");
            checkAppInit();
            go2Main();
        }
    }



    @Override
    public void createPresenter(List<BasePresenter> presenterList) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }


    /**
     * 检查app是否初始化过，如果没有则补上
     */
    private void checkAppInit() {
        // Runs only when the application is MyApplication and reports it has not been initialized
        // yet.
        Application application = getApplication();
        if (application instanceof MyApplication) {
            MyApplication app = (MyApplication) application;
            if (!app.isAppInited()) {
                app.startDeferredInit();
            }
        }
    }

    public void go2Main() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the splash screen from the back stack, so back from MainActivity does not
        // return here.
        finish();
    }

    /**
     * Delivered on the main thread, so the delayed runnable is scheduled from the UI thread.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onUserAgreeEvent(PrivacyAgreementEvent privacyAgreementEvent) {
        boolean isAgree = privacyAgreementEvent.isAgree();
        if (isAgree) {
            ThreadPool.runOnUiDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAppInit();
                    go2Main();
                }
            }, 3 * 1000);
        } else {
            finish();
        }
    }
}
