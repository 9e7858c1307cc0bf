/*
 * Butter Knife binding for CallEndedActivity. The constructor finds the idle view and the hide
 * button under the given root, keeps the button and routes its clicks to hide. unbind drops the
 * references and the listener, and calling it a second time throws.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.blingbling.show.R;

public class CallEndedActivity_ViewBinding implements Unbinder {
    public CallEndedActivity target;

    public View hideView;

    @UiThread
    public CallEndedActivity_ViewBinding(CallEndedActivity target) {
        // The decor view is used as the lookup root, which covers the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CallEndedActivity_ViewBinding(final CallEndedActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when the view is absent, and the quoted text names what was
        // being bound.
        target.mIdleView = Utils.findRequiredViewAsType(source, com.telderix.show.R.id.activity_call_ended_idleview, "field 'mIdleView'", IdleView.class);
        view = Utils.findRequiredView(source, R.id.bm, "method 'hide'");
        hideView = view;
        // The debouncing listener filters out rapid repeat clicks before calling hide.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hide(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CallEndedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIdleView = null;

        hideView.setOnClickListener(null);
        hideView = null;
    }
}
