/*
 * Shows a full-screen ad from the "switch" presenter and closes itself after three seconds unless
 * the ad has been shown. initView starts the ad load and the timer together. onAdShow records
 * whether the ad appeared and cancels the timer if it did, and onDestroy cancels any timer still
 * running.
 */
package com.components;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;

import com.zentetec.xy.R;

import defaultpackage.AdProviderPresenter;
import defaultpackage.AdViewHost;
import defaultpackage.BasePresenter;
import defaultpackage.ConfigCenter;
import defaultpackage.DisplayUtils;

import java.util.List;

public class SplashSwitchAdActivity extends BaseMvpActivity implements AdViewHost.Callback {
    private boolean mIsAdShow;
    private CountDownTimer mCountDownTimer;
    private AdProviderPresenter mAdProviderPresenter;

    @Override
    public void createPresenter(List<BasePresenter> basePresenters) {
        mAdProviderPresenter = ConfigCenter.getInstance().newPresenter("switch");
        basePresenters.add(mAdProviderPresenter);
    }

    @Override
    public int getLayoutId() {
        return com.evvemex.camera.R.layout.activity_switch_splash;
    }

    @Override
    public void initView() {
        int adWidth = DisplayUtils.getScreenWidth();
        // Requests a square ad as wide as the screen.
        mAdProviderPresenter.loadAd(this, adWidth, adWidth);

        // Only onFinish does anything; if mIsAdShow has become true or the activity is destroyed,
        // the timer leaves it open.
        mCountDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (isDestroyed() || mIsAdShow) {
                    return;
                }
                finish();
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling and clearing the timer stops a late onFinish and makes onAdShow skip its own
        // cancel.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public ViewGroup getAdContainerView() {
        return findViewById(R.id.interstitialContainer);
    }

    @Override
    public int getAdLayoutId() {
        return com.evvemex.base.R.layout.commercialize_ad_full_screen;
    }

    @Override
    public void onDislikeSelect() {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public int[] getGdtLogoParams() {
        return new int[] {Gravity.END | Gravity.BOTTOM, 0, 120, 0, 16};
    }

    @Override
    public void onAdShow(boolean b, boolean b1) {
        // The shown flag follows the second argument, not the first.
        mIsAdShow = b1;
        if (mIsAdShow && mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
