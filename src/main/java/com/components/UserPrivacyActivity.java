/*
 * Displays the bundled user agreement page from the app assets in a WebView, with a back view that
 * simply finishes the activity.
 */
package com.components;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.a.base.R;
import com.gyf.immersionbar.ImmersionBar;

import defaultpackage.BasePresenter;

import java.util.List;

public class UserPrivacyActivity extends BaseMvpActivity {
    public WebView webView;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserPrivacyActivity.class);
        // NEW_TASK allows starting from a context that is not an activity. SINGLE_TOP reuses the
        // instance already on top instead of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_privacy;
    }

    @Override
    public void initImmersionBar() {
        // Status bar spacing comes from the layout's placeholder view, and the status bar icons
        // are drawn dark.
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.web_view);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        // Text is rendered at 60 percent of normal size with zoom off, so the page layout stays
        // fixed.
        webSettings.setTextZoom(60);//设置字体大小
        webView.loadUrl("file:///android_asset/user_agreement.html");

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void createPresenter(List<BasePresenter> basePresenters) {

    }
}
