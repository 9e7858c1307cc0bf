/*
 * Shows a popup after an app is uninstalled. The popup reports a randomly generated junk size,
 * offers a clean action and hosts an ad. initView reads the uninstalled app name and count from
 * the launch intent. It then picks either a centered dialog or a bottom banner from the
 * presenter's ad info and asks the presenter to load an ad into the matching container.
 * onNewIntent repeats the message update for each further uninstall while the activity is alive,
 * and tapping clean plays a Lottie animation that ends by finishing and opening
 * InstallResultActivity.
 */
package com.components;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zentetec.common.util.SceneStatistics;
import com.zentetec.xy.R;
import com.ui.HomeKeyManager;

import defaultpackage.AdProviderContract;
import defaultpackage.AdProviderPresenter;
import defaultpackage.AdViewHost;
import defaultpackage.BasePresenter;
import defaultpackage.ConfigCenter;
import defaultpackage.EventReporter;
import defaultpackage.DisplayUtils;

import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Acts as its own click listener, Home and Recents key listener, and ad view host, so the ad
 * presenter calls back into this activity for its container, layout and show events.
 */
public class UninstallActivity extends BaseMvpActivity implements View.OnClickListener, HomeKeyManager
        .HomeKeyListener, HomeKeyManager.RecentKeyListener, AdViewHost.AdViewListener {

    private TextView content;
    /**
     * Placeholder that lasts only until initView replaces it with a random size; onNewIntent and
     * the clean animation always read the latest value.
     */
    private String sizeUnInstall = "300MB";
    private String nameUnInstall;
    /**
     * Count of uninstalls reported so far; starts from the applicationUninstallNum extra (default
     * 1) and grows by one for each onNewIntent carrying a name. Above 1, the message shows this
     * count instead of the app name.
     */
    private int mAppNums;
    Random random = new Random();
    RelativeLayout uninstallDialogRl;
    RelativeLayout cleanAnimatorRl;
    /**
     * Returned to the ad presenter by getAdContainerView; points at the center or bottom ad frame,
     * depending on the style chosen in initView or onNewIntent.
     */
    CardView mAdContainerView;
    /**
     * True while the bottom banner layout is in use; it selects the style tag sent with events and
     * which result text InstallResultActivity receives.
     */
    private boolean isBottomStyle;
    /**
     * Self or other uninstall scene, chosen in initView by comparing the uninstalled name with
     * this app's own appName string.
     */
    private String mUninstallScene;
    /**
     * Created in createPresenter; initView, onNewIntent and onBackPressed use it without a null
     * check, so it must exist before they run.
     */
    private AdProviderPresenter mAdProviderPresenter;
    private RelativeLayout mRlContentParent;
    private TextView uninstallSize;
    LottieAnimationView ivCleanLottie;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_uninstall_software_layout;
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent carrying a non-empty name updates the popup; any other intent leaves the
        // count, size and text unchanged.
        String stringExtra = intent.getStringExtra("applicationUninstallName");

        if (!TextUtils.isEmpty(stringExtra)) {
            mAppNums = mAppNums + 1;
            nameUnInstall = stringExtra;

            // Same size rule as initView: 300 plus 0..2699, so 300..2999. For example, 742 gives
            // "742MB" and 1500 gives "1.50GB" (mi / 1000 with two decimals, in the default
            // locale).
            int mi1 = random.nextInt(2700);
            int mi2 = 0;
            int mi = 300 + mi1 + mi2;
            if (mi < 1000)
                sizeUnInstall = mi + "MB";
            else
                sizeUnInstall = String.format(Locale.getDefault(), "%.2fGB", (float) mi / 1000);
            // Ad info is read again here, so a newer ad can switch the popup to the bottom style.
            // Null or type 1 keeps the dialog-style message, written into whichever content view
            // is current.
            AdProviderContract.AdInfo adInfo = mAdProviderPresenter.getAdInfo();
            if (adInfo == null || 1 == adInfo.getType()) {
                if (mAppNums > 1) {
                    String str = "检测到您已卸载" + mAppNums + "款应用,共计存在" + sizeUnInstall + "垃圾，是否清理？";
                    SpannableString sp1 = new SpannableString(str);
                    // Offsets follow the fixed text: the 7-char lead-in puts the count at index 7,
                    // and the 8 chars after the count put the size at 15 plus the count's digit
                    // count. With 3 apps and "1.50GB", the count spans 7..8 and the size spans
                    // 16..22.
                    sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC600")), 7, 7 + String.valueOf(mAppNums).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp1.setSpan(new StyleSpan(Typeface.BOLD), 7, 7 + String.valueOf(mAppNums).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC600")), 15 + String.valueOf(mAppNums).length(), 15+String.valueOf(mAppNums).length() + sizeUnInstall.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp1.setSpan(new StyleSpan(Typeface.BOLD), 15 + String.valueOf(mAppNums).length(), 15+String.valueOf(mAppNums).length() + sizeUnInstall.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content.setText(sp1);
                } else {
                    String str = "检测到您已卸载" + nameUnInstall + ",该应用还存在" + sizeUnInstall + "垃圾，是否清理？";
                    SpannableString sp1 = new SpannableString(str);
                    // The name starts at 7, and the 7-char text after it places the size at 7 +
                    // name length + 7. For a 4-char name and "742MB", the name spans 7..11 and the
                    // size spans 18..23.
                    sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC600")), 7, 7 + nameUnInstall.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp1.setSpan(new StyleSpan(Typeface.BOLD), 7, 7 + nameUnInstall.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC600")), 7 + nameUnInstall.length() + 7, 7 + nameUnInstall.length() + 7 + sizeUnInstall.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp1.setSpan(new StyleSpan(Typeface.BOLD), 7 + nameUnInstall.length() + 7, 7 + nameUnInstall.length() + 7 + sizeUnInstall.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content.setText(sp1);
                }
            }else{
                // Switches to the bottom banner: the ad scene, style flag, ad container and
                // content view all move to the bottom layout before the ad loads.
                mAdProviderPresenter.setAdScene(SceneStatistics.STYLE_BOTTOM);
                isBottomStyle = true;
                mAdContainerView = findViewById(R.id.fl_ad_container_bottom);
                findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.uninstall_dialog_rl).setVisibility(View.GONE);
                content = findViewById(R.id.tv_bottom_content);
                // The bottom banner ad gets the screen width minus 40, with 0 passed as the second
                // size value.
                int adWith = DisplayUtils.getScreenWidth() - 40;
                mAdProviderPresenter.loadAd(UninstallActivity.this, adWith, 0);
                String str = "手机管家：存在" + sizeUnInstall + "垃圾数据，建议清理";
                SpannableString sp1 = new SpannableString(str);
                // Bold covers the 4-char title at 0..4; the size follows the 7-char prefix, so
                // "742MB" spans 7..12.
                sp1.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC600")), 7, 7 + sizeUnInstall.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp1.setSpan(new StyleSpan(Typeface.BOLD), 7, 7 + sizeUnInstall.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.setText(sp1);
            }



        }

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("手机管家");
        ivCleanLottie = findViewById(R.id.iv_clean);
        uninstallSize = findViewById(R.id.uninstall_size);
        uninstallDialogRl = findViewById(R.id.uninstall_dialog_rl);
        cleanAnimatorRl = findViewById(R.id.clean_animator_rl);
        mRlContentParent = findViewById(R.id.rl_content_parent);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.clean_up).setOnClickListener(this);
        findViewById(R.id.tv_bottom_clean).setOnClickListener(this);
        findViewById(R.id.bottom_close).setOnClickListener(this);
        // The name comes straight from the launch intent. The single-app message below reads its
        // length, so a count of 1 relies on this extra being present.
        nameUnInstall = getIntent().getStringExtra("applicationUninstallName");
        mAppNums = getIntent().getIntExtra("applicationUninstallNum", 1);
        // Size is random, not measured: 300..2999, shown in MB below 1000 and otherwise in GB with
        // two decimals, such as 2345 giving "2.35GB".
        int mi1 = random.nextInt(2700);
        int mi2 = 0;
        int mi = 300 + mi1 + mi2;
        if (mi < 1000)
            sizeUnInstall = mi + "MB";
        else
            sizeUnInstall = String.format(Locale.getDefault(), "%.2fGB", (float) mi / 1000);
        // The scene is fixed here for the life of the activity and sent with both the show and
        // click events.
        mUninstallScene = TextUtils.equals(getString(R.string.appName), nameUnInstall) ? SceneStatistics.SCENE_UNINSTALL_SELF : SceneStatistics.SCENE_UNINSTALL_OTHER;
        mAdProviderPresenter.setScene(mUninstallScene);
        AdProviderContract.AdInfo adInfo = mAdProviderPresenter.getAdInfo();
        // No ad info, or type 1, selects the centered dialog; any other type selects the bottom
        // banner.
        if (adInfo == null || 1 == adInfo.getType()) {
            mRlContentParent.setBackgroundColor(getResources().getColor(R.color.bg_anim_color));
            mAdProviderPresenter.setAdScene(SceneStatistics.STYLE_CENTER);
            // Only the loading indicator of the chosen style is shown; onAdShow later hides both
            // indicators.
            findViewById(R.id.ad_loading_center).setVisibility(View.VISIBLE);
            findViewById(R.id.ad_loading_bottom).setVisibility(View.GONE);
            isBottomStyle = false;
            mAdContainerView = findViewById(R.id.fl_ad_container_center);
            findViewById(R.id.bottom_layout).setVisibility(View.GONE);
            findViewById(R.id.uninstall_dialog_rl).setVisibility(View.VISIBLE);
            content = findViewById(R.id.content);
            // The centered dialog ad gets the screen width minus 48, with 0 as the second size
            // value.
            int adWith = DisplayUtils.getScreenWidth() - 48;
            mAdProviderPresenter.loadAd(UninstallActivity.this, adWith, 0);
            // Same two message forms as onNewIntent, with identical span offsets: count and size
            // when more than one app was removed, otherwise name and size.
            if (mAppNums > 1) {
                String str = "检测到您已卸载" + mAppNums + "款应用,共计存在" + sizeUnInstall + "垃圾，是否清理？";
                SpannableString sp1 = new SpannableString(str);
                sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC600")), 7, 7 + String.valueOf(mAppNums).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp1.setSpan(new StyleSpan(Typeface.BOLD), 7, 7 + String.valueOf(mAppNums).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC600")), 15 + String.valueOf(mAppNums).length(), 15 + String.valueOf(mAppNums).length() + sizeUnInstall.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp1.setSpan(new StyleSpan(Typeface.BOLD), 15 + String.valueOf(mAppNums).length(), 15 + String.valueOf(mAppNums).length() + sizeUnInstall.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.setText(sp1);
            } else {
                String str = "检测到您已卸载" + nameUnInstall + ",该应用还存在" + sizeUnInstall + "垃圾，是否清理？";
                SpannableString sp1 = new SpannableString(str);
                sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC600")), 7, 7 + nameUnInstall.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp1.setSpan(new StyleSpan(Typeface.BOLD), 7, 7 + nameUnInstall.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC600")), 7 + nameUnInstall.length() + 7, 7 + nameUnInstall.length() + 7 + sizeUnInstall.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp1.setSpan(new StyleSpan(Typeface.BOLD), 7 + nameUnInstall.length() + 7, 7 + nameUnInstall.length() + 7 + sizeUnInstall.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.setText(sp1);
            }

        } else {
            //展示广告
            mAdProviderPresenter.setAdScene(SceneStatistics.STYLE_BOTTOM);
            // Bottom style: the dialog is hidden, and the message and ad go into the bottom
            // layout.
            isBottomStyle = true;
            findViewById(R.id.ad_loading_center).setVisibility(View.GONE);
            findViewById(R.id.ad_loading_bottom).setVisibility(View.VISIBLE);
            mAdContainerView = findViewById(R.id.fl_ad_container_bottom);
            findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.uninstall_dialog_rl).setVisibility(View.GONE);
            content = findViewById(R.id.tv_bottom_content);
            int adWith = DisplayUtils.getScreenWidth() - 40;
            mAdProviderPresenter.loadAd(UninstallActivity.this, adWith, 0);
            String str = "手机管家：存在" + sizeUnInstall + "垃圾数据，建议清理";
            SpannableString sp1 = new SpannableString(str);
            sp1.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC600")), 7, 7 + sizeUnInstall.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp1.setSpan(new StyleSpan(Typeface.BOLD), 7, 7 + sizeUnInstall.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setText(sp1);
        }
        // Event extras are alternating key/value pairs; the style value reflects the branch taken
        // above.
        EventReporter.reportEvent("outerPopupShow", new String[]{SceneStatistics.KEY_CATEGORY,
                SceneStatistics.CATEGORY_OUTER_POPUP, SceneStatistics.KEY_STYLE,
                isBottomStyle ? SceneStatistics.STYLE_BOTTOM : SceneStatistics.STYLE_CENTER,
                SceneStatistics.KEY_SCENE, mUninstallScene, "adScene", "uninstallClean"});
        // Registered here and removed in onDestroy, so the key callbacks only arrive while the
        // activity exists.
        HomeKeyManager.addRecentKeyListener(this);
        HomeKeyManager.addHomeKeyListener(this);
    }

    @Override
    public void onRecentPressed() {
        // Home or Recents closes the popup only when it is the task's root. On API 21 and above,
        // finishAndRemoveTask also drops the task from Recents; older versions only finish.
        if (isTaskRoot()) {
            if (Build.VERSION.SDK_INT >= 21) {
                finishAndRemoveTask();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onHomePressed() {
        // Same rule as onRecentPressed: act only as task root, and remove the task where the API
        // allows.
        if (isTaskRoot()) {
            if (Build.VERSION.SDK_INT >= 21) {
                finishAndRemoveTask();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards lifecycle to the ad presenter so the ad can pause and resume with the activity.
        if (mAdProviderPresenter != null) {
            mAdProviderPresenter.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdProviderPresenter != null) {
            mAdProviderPresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Key listeners are removed before the presenter is destroyed and before the base class
        // teardown runs.
        HomeKeyManager.removeHomeKeyListener(this);
        HomeKeyManager.removeRecentKeyListener(this);
        if (mAdProviderPresenter != null) {
            mAdProviderPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The ad presenter gets the first chance at Back; when it returns true, the activity stays
        // open.
        if (mAdProviderPresenter.interceptBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void createPresenter(List<BasePresenter> presenterList) {
        // The presenter is keyed by the uninstallClean ad scene and the outer popup category;
        // adding it to the supplied list registers it with the caller.
        mAdProviderPresenter = ConfigCenter.getInstance()
                .createPresenter("uninstallClean", SceneStatistics.CATEGORY_OUTER_POPUP);
        presenterList.add(mAdProviderPresenter);
    }

    @Override
    public void onClick(View v) {
        // Both clean buttons (dialog and bottom) log a click event with the current style and
        // scene, then start the animation; both close buttons simply finish.
        if (v.getId() == R.id.clean_up || v.getId() == R.id.tv_bottom_clean) {
            EventReporter.reportEvent("outerPopupClick", new String[]{SceneStatistics.KEY_CATEGORY,
                    SceneStatistics.CATEGORY_OUTER_POPUP, SceneStatistics.KEY_STYLE,
                    isBottomStyle ? SceneStatistics.STYLE_BOTTOM : SceneStatistics.STYLE_CENTER,
                    SceneStatistics.KEY_SCENE, mUninstallScene, "adScene", "uninstallClean"});
            showLCleanLottieAnimator();
        } else if (v.getId() == R.id.close || v.getId() == R.id.bottom_close) {
            finish();
        }
    }

    // 点击清理的时候进行动画的展示
    private void showLCleanLottieAnimator() {
        // Hides both popup layouts and shows the animation layer over the animation background;
        // the size text reuses the current sizeUnInstall.
        uninstallDialogRl.setVisibility(View.GONE);
        findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        mRlContentParent.setBackgroundColor(getResources().getColor(R.color.bg_anim_color));
        cleanAnimatorRl.setVisibility(View.VISIBLE);
        uninstallSize.setText(getString(R.string.uninstall_size, sizeUnInstall));
        ivCleanLottie.bringToFront();
        // Image assets folder and animation file are set before playAnimation, which then runs the
        // garbage_collect animation.
        ivCleanLottie.setImageAssetsFolder("main_junk_lottie");
        ivCleanLottie.setAnimation("garbage_collect.json");
        ivCleanLottie.playAnimation();
        ivCleanLottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Finishes first, then starts InstallResultActivity from the application context.
                // The result text template depends on isBottomStyle, and both templates carry the
                // same size.
                finish();
                if (isBottomStyle) {
                    InstallResultActivity.startActivity4Uninstall(getApplicationContext(), getString(R.string.uninstall_result_content_bottom, sizeUnInstall), isBottomStyle, false);
                } else {
                    InstallResultActivity.startActivity4Uninstall(getApplicationContext(), getString(R.string.uninstall_result_content, sizeUnInstall), isBottomStyle, false);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public ViewGroup getAdContainerView() {
        // Null until initView picks a style; afterwards it is the center or bottom ad frame.
        return mAdContainerView;
    }

    @Override
    public int getAdLayoutId() {
        // Layout the ad host inflates for the ad inside the container above.
        return R.layout.ad_layout_install;
    }

    @Override
    public void onAdShow(boolean success, boolean isCache) {
        // Any ad result, success or failure, cached or not, hides both loading indicators.
        findViewById(R.id.ad_loading_center).setVisibility(View.GONE);
        findViewById(R.id.ad_loading_bottom).setVisibility(View.GONE);
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onDislikeSelect() {

    }

    @Override
    public int[] getGdtLogoParams() {
        // Gravity END|TOP, followed by four values handed to the ad host unchanged.
        return new int[] { Gravity.END | Gravity.TOP, 18, 0, 0, 16 };
    }

}
