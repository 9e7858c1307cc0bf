/*
 * Reuses UserPrivacyActivity's screen and web view, but loads the privacy policy page bundled in
 * the assets.
 */
package com.components;

import android.content.Context;
import android.content.Intent;

/**
 * Shows the privacy policy page bundled in the app's assets.
 */
public class SecurityPrivacyActivity extends UserPrivacyActivity {
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SecurityPrivacyActivity.class);
        // NEW_TASK lets a context that is not an activity start it; SINGLE_TOP stops a second
        // launch from stacking another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Runs the parent's setup first, then loads the bundled page.
        super.initView();
        webView.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
