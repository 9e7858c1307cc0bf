/*
 * Shows a two-step guide for an app ad: first download and install the advertised app, then open
 * it to claim a coin reward. bind() supplies the download manager and ad entity, fills the texts,
 * starts an endless rotation on the light image and reports a show event. The download manager
 * then calls the Listener methods, which move the shared step field forward through setStep: 2
 * when the download starts, 3 when install starts and 4 when install finishes. onClick reads the
 * same field to choose between a toast, starting the install or opening the app. onFinishInflate
 * must run before bind or setStep, because it looks up every view they touch.
 */
package com.to.tosdk.widget;

import util.ToastUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.tosdk.R;
import com.tmsdk.module.ad.StyleAdEntity;
import com.to.tosdk.activity.view.ToCoinVideoAdActivity;

import defaultpackage.AdDownloadManager;
import defaultpackage.AdDownloadManagerImpl;
import defaultpackage.AdReporter;
import defaultpackage.AppAdEntity;
import defaultpackage.ClickUtils;

public class AdGuideView extends FrameLayout implements View.OnClickListener, AdDownloadManager.Listener<StyleAdEntity> {

    public TextView title;
    public TextView subtitle;
    public TextView step1Text;
    public TextView step2Text;
    public ProgressButton progressButton;
    public TextView downloadAction;
    public TextView coinText;
    public TextView step2ActionText;
    public View step2Action;
    public ImageView step2Coin;
    public TextView downloadAppText;
    public ImageView ivLight;

    public StyleAdEntity adEntity;
    public AdDownloadManager presenter;
    public int step;
    public ToCoinVideoAdActivity.AdActivatedListener activatedListener;

    public AdGuideView(Context context) {
        super(context);
    }

    public AdGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils judges too quick are dropped, so a double tap cannot start the
        // install or open the app twice.
        if (ClickUtils.isFastClick())
            return;

        String msg = null;

        if (v.getId() == R.id.tv_download_action) {

            // At steps 1 and 2 the click only shows a toast. At step 3 the presenter is cast to
            // AdDownloadManagerImpl, so bind must have been given that implementation. At steps 4
            // and 5 setStep has disabled this button.
            if (step < 3) {
                msg = "正在下载";
            } else if (step == 3) {
                ((AdDownloadManagerImpl) presenter).installApp(adEntity);
                reportEvent("AD_APP_INSTALL_START");
            }

        } else if (v.getId() == R.id.ll_step_2_action) {

            // Opening the app is only allowed once the install has finished (step 4). At step 5
            // setStep has already disabled this action.
            if (step < 4) {
                msg = "请先完成下载安装应用";
            } else {
                // Step 5 is set before openApp, so the label already reads as claimed and the
                // action is disabled against a second tap. The listener is cast to
                // AdActivatedHandler, so any listener set here must be that type.
                setStep(5);
                ((AdDownloadManagerImpl) presenter).openApp((AppAdEntity) adEntity);

                if (activatedListener != null)
                    ((ToCoinVideoAdActivity.AdActivatedHandler) activatedListener).onAdActivated();
            }
        }

        if (msg != null)
            ToastUtils.show(msg);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflates the layout into this frame and caches its children. step starts at 1 without
        // calling setStep, so the views keep the layout's initial state until the first setStep.
        inflate(getContext(), R.layout.to_ad_guide_view, this);

        title = findViewById(R.id.tv_title);
        subtitle = findViewById(R.id.tv_subtitle);
        step1Text = findViewById(R.id.tv_step_1);
        step2Text = findViewById(R.id.tv_download_app);
        downloadAction = findViewById(R.id.tv_download_action);
        step2Text = findViewById(R.id.tv_step_2);
        coinText = findViewById(R.id.tv_coin);
        progressButton = findViewById(R.id.progress_button);
        step2Action = findViewById(R.id.ll_step_2_action);
        step2ActionText = findViewById(R.id.tv_step_2_action);
        step2Coin = findViewById(R.id.iv_step_2_coin);
        downloadAppText = findViewById(R.id.tv_download_app);
        ivLight = findViewById(R.id.iv_light);

        downloadAction.setOnClickListener(this);
        step2Action.setOnClickListener(this);

        step = 1;
    }

    public void bind(AdDownloadManager presenter, StyleAdEntity entity, int coins, boolean rewarded) {
        this.presenter = presenter;
        this.adEntity = entity;

        // coins fills both the title format and the coin label. The subtitle is formatted with 1
        // until setStep recomputes it.
        title.setText(String.format(getContext().getString(R.string.to_ad_guide_title), coins));
        subtitle.setText(String.format(getContext().getString(R.string.to_ad_guide_subtitle), 1));

        downloadAppText.setText(String.format(getContext().getString(R.string.to_ad_download_app), entity.ie));
        coinText.setText(coins + "现金豆");

        if (ivLight != null) {
            // The light image spins about its own centre, from 0 to 360 degrees in 3 seconds at
            // constant speed, repeating forever.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3 * 1000);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            //循环时间 -1表示无限循环
            rotateAnimation.setRepeatCount(-1);
            ivLight.setAnimation(rotateAnimation);
            //开始动画
            rotateAnimation.start();
        }

        reportEvent("AD_SHOW_COIN_VIDEO_GUIDE");
    }

    public void showRewarded() {
        // Jumps straight to the claimed state, whatever the current step.
        setStep(5);
    }

    // Steps: 1 download, 2 downloading, 3 install, 4 installed, 5 reward claimed
    public final void setStep(int step) {
        // Each view is derived from step alone. For example, setStep(2) shows the progress button,
        // hides the download button and selects step1Text. The subtitle argument is 2 for steps 1
        // to 3 and 1 for step 4; step 5 uses fixed text.
        step1Text.setSelected(step < 4);
        step2Text.setSelected(step == 4);
        progressButton.setVisibility(step == 2 ? VISIBLE : INVISIBLE);
        downloadAction.setVisibility(step == 2 ? INVISIBLE : VISIBLE);
        downloadAction.setText(step == 1 ? "下载" : (step == 3 ? "安装" : "已安装"));
        step2ActionText.setText(step == 5 ? "已领取" : "打开并领取");

        downloadAction.setEnabled(step < 4);
        step2Action.setEnabled(step < 5);

        step2Coin.setVisibility(step < 5 ? VISIBLE : GONE);

        subtitle.setText(step == 5 ? "奖励已经领取完了" : String.format(getContext().getString(R.string.to_ad_guide_subtitle), step < 4 ? 2 : 1));

        // The field is stored after the views are updated, and onClick reads it from there.
        this.step = step;
    }

    @Override
    public void onDownloadStart(long id, StyleAdEntity adEntity) {
        setStep(2);
        // setStep(2) already set both visibilities; these lines also reset the bar to 0 for a new
        // download.
        progressButton.setVisibility(VISIBLE);
        downloadAction.setVisibility(INVISIBLE);
        progressButton.setProgress(0);
    }

    @Override
    public void onDownloadProgress(long id, StyleAdEntity adEntity, float percent) {
        if (progressButton != null)
            progressButton.setProgress((int) (percent * 100));
    }

    @Override
    public void onDownloadFinish(long id, StyleAdEntity adEntity) {

    }

    @Override
    public void onDownloadFail(StyleAdEntity adEntity) {

    }

    @Override
    public void onInstallStart(long id, StyleAdEntity adEntity, String pkgName) {
        setStep(3);
    }

    @Override
    public void onInstallSuccess(StyleAdEntity adEntity) {

    }

    @Override
    public void onInstallFinish(StyleAdEntity adEntity) {
        setStep(4);
    }

    public final void reportEvent(String event) {
        // Before bind, adEntity is null and the id and title are sent as empty strings. The type
        // is always 3, and hasUrl is true only when the entity's Hl field is non-empty.
        String adId = adEntity == null ? "" : adEntity.UI;
        int type = getAdType();
        String title = adEntity == null ? "" : adEntity.ie;
        boolean hasUrl = adEntity != null && !TextUtils.isEmpty(adEntity.Hl);

        AdReporter.report(adId, type + "", event, title, hasUrl, null);
    }

    private int getAdType() {
        return 3;
    }

    public void setAdActivatedListener(ToCoinVideoAdActivity.AdActivatedListener adActivatedListener) {
        this.activatedListener = adActivatedListener;
    }

    public void showExtraReward() {
        // Only the subtitle and step-2 label change; any later setStep overwrites both.
        subtitle.setText("领取超额");
        step2ActionText.setText("领取超额");
    }
}
