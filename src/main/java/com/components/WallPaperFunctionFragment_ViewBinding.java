/*
 * Binds WallPaperFunctionFragment's container field and routes clicks from its three buttons to
 * onBtnClick through debouncing listeners. The constructor stores each button view so that unbind
 * can detach its listener. unbind then nulls the fields, and it throws if called a second time.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.blingbling.show.R;

public class WallPaperFunctionFragment_ViewBinding
implements Unbinder {
    public WallPaperFunctionFragment target;
    public View setButton;
    public View saveButton;
    public View closeButton;

    @UiThread
    public WallPaperFunctionFragment_ViewBinding(final WallPaperFunctionFragment target, View view) {
        this.target = target;
        target.container = Utils.findRequiredViewAsType(view, R.id.da, "field 'container'", LinearLayout.class);
        // All three ids call the same onBtnClick and pass the tapped view, so the fragment can
        // tell the buttons apart by view id.
        View view2 = Utils.findRequiredView(view, R.id.to, "method 'onBtnClick'");
        this.setButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onBtnClick(view);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.tp, "method 'onBtnClick'");
        this.saveButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onBtnClick(view);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.dc, "method 'onBtnClick'");
        this.closeButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onBtnClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WallPaperFunctionFragment wallPaperFunctionFragment = this.target;
        // The first unbind nulls target, so any further call throws here.
        if (wallPaperFunctionFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        wallPaperFunctionFragment.container = null;
        // Each stored button has its listener removed before its reference is dropped.
        this.setButton.setOnClickListener(null);
        this.setButton = null;
        this.saveButton.setOnClickListener(null);
        this.saveButton = null;
        this.closeButton.setOnClickListener(null);
        this.closeButton = null;
    }
}
