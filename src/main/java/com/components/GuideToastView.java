package com.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.test.rommatch.R;

import defaultpackage.AppInfoUtil;

/**
 * Toast-style guide view that inflates one layout holding a normal and a "vivo" sub-layout and
 * fills both with the same app name, permission text and logo. The constructor sets the app name,
 * looked up for the context's own package, into its text views. The setters then set the content,
 * the logo and which sub-layout is visible, each returning this so calls can be chained.
 */
public class GuideToastView extends FrameLayout {
    public TextView appNameText;
    public TextView appNameTipsText;
    public TextView contentText;
    public ImageView logoImage;
    public ImageView logoTipsImage;
    public View normalLayout;

    /**
     * The constructors chain down to the three-argument one, which does all the setup.
     */
    public GuideToastView(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public TextView permissionNameText;
    public TextView permissionNameTipsText;

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public View vivoLayout;

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Inflating with attachToRoot true adds the layout's views as children of this
        // FrameLayout, so the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.guide_toast_view, this, true);
        this.normalLayout = findViewById(R.id.normalLayout);
        this.vivoLayout = findViewById(R.id.vivoLayout);
        this.contentText = (TextView) findViewById(R.id.content);
        this.logoImage = (ImageView) findViewById(R.id.logo);
        this.logoTipsImage = (ImageView) findViewById(R.id.logo_tips);
        this.appNameTipsText = (TextView) findViewById(R.id.appNameTips);
        this.appNameText = (TextView) findViewById(R.id.appName);
        this.permissionNameTipsText = (TextView) findViewById(R.id.permissionNameTips);
        this.permissionNameText = (TextView) findViewById(R.id.permissionName);
        String appName = AppInfoUtil.getAppName(context, context.getPackageName());
        // The tips line is built by wrapping the app name in fixed prefix and suffix text, while
        // appNameText shows the bare name.
        this.appNameTipsText.setText("\u7b2c\u2463\u6b65\uff1a\u6253\u5f00\u3010" + appName + "\u3011");
        this.appNameText.setText(appName);
    }

    public GuideToastView setContent(CharSequence charSequence) {
        this.contentText.setText(charSequence);
        // The same text goes into the normal content view and into both permission views of the
        // vivo layout, so whichever mode is set later shows it.
        this.permissionNameTipsText.setText("\u7b2c\u2462\u6b65\uff1a\u8fdb\u5165\u3010" + charSequence + "\u3011");
        this.permissionNameText.setText(charSequence);
        return this;
    }

    public GuideToastView setVivoMode(boolean z) {
        // Exactly one of the two layouts is visible. The other is GONE, so it takes up no space in
        // the frame.
        if (z) {
            this.normalLayout.setVisibility(View.GONE);
            this.vivoLayout.setVisibility(View.VISIBLE);
        } else {
            this.normalLayout.setVisibility(View.VISIBLE);
            this.vivoLayout.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * i is a drawable resource id, and both logo views get the same image.
     */
    public GuideToastView setLogo(int i) {
        this.logoImage.setImageResource(i);
        this.logoTipsImage.setImageResource(i);
        return this;
    }

    /**
     * Drawable form of the setter above, which sets the same Drawable on both logo views.
     */
    public GuideToastView setLogo(Drawable drawable) {
        this.logoImage.setImageDrawable(drawable);
        this.logoTipsImage.setImageDrawable(drawable);
        return this;
    }
}
