/*
 * ButterKnife-style binding for AboutActivity. It finds the back button and the two privacy
 * containers and routes their clicks to target.onClick, which tells them apart by the view it
 * receives. unbind undoes this and may run only once.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a.base.R;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;

    public View imgBackView;
    public View securityPrivacyView;
    public View userPrivacyView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // The single-argument form binds against the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and its message names the
        // onClick method.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        imgBackView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so onClick fires once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.container_security_privacy, "method 'onClick'");
        securityPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.container_user_privacy, "method 'onClick'");
        userPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners drops the anonymous classes' references to target, so the
        // activity can be collected.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        securityPrivacyView.setOnClickListener(null);
        securityPrivacyView = null;
        userPrivacyView.setOnClickListener(null);
        userPrivacyView = null;
    }
}
