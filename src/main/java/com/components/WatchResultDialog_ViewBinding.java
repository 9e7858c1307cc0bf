/*
 * Wires WatchResultDialog's five views and two click handlers from the inflated source view. The
 * id R.id.cc both fills mTvYes and calls onYesClick, while R.id.c0 has no field and only calls
 * onNoClick. Both handlers use DebouncingOnClickListener, which ignores further clicks until the
 * main thread re-enables it after the first, so a double tap runs the handler once. The two
 * clickable views are kept in fields so that unbind can detach their listeners, and unbind throws
 * if it is called a second time.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.blingbling.show.R;

public class WatchResultDialog_ViewBinding implements Unbinder {
    public WatchResultDialog target;

    public View view7f090070;
    public View view7f090063;

    @UiThread
    public WatchResultDialog_ViewBinding(final WatchResultDialog target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tx, "field 'mTvTitle'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.sh, "field 'mTvDesc'", TextView.class);
        // One lookup serves both the field and the click method, so the view is cast separately
        // and then given its listener.
        view = Utils.findRequiredView(source, R.id.cc, "field 'mTvYes' and method 'onYesClick'");
        target.mTvYes = Utils.castView(view, R.id.cc, "field 'mTvYes'", TextView.class);
        view7f090070 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onYesClick();
            }
        });
        target.mIvResult = Utils.findRequiredViewAsType(source, R.id.j8, "field 'mIvResult'", ImageView.class);
        target.mGuideView = Utils.findRequiredViewAsType(source, R.id.ik, "field 'mGuideView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.c0, "method 'onNoClick'");
        view7f090063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNoClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchResultDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mTvYes = null;
        target.mIvResult = null;
        target.mGuideView = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the dialog after unbinding.
        view7f090070.setOnClickListener(null);
        view7f090070 = null;
        view7f090063.setOnClickListener(null);
        view7f090063 = null;
    }
}
