/*
 * Binds CallShowSetSuccessDialog to its view. It fills mAdParent and mViewHelper from required ids
 * and routes debounced iv_close clicks to onCloseClick. The close view is kept so unbind can
 * remove its listener; unbind also clears the dialog's fields and throws if called a second time.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telderix.show.R;

public class CallShowSetSuccessDialog_ViewBinding implements Unbinder {

  public CallShowSetSuccessDialog target;

  public View ivCloseView;

  @UiThread
  public CallShowSetSuccessDialog_ViewBinding(final CallShowSetSuccessDialog target, View source) {
    this.target = target;

    View view;
    target.mAdParent = Utils.findRequiredViewAsType(source, R.id.fl_ad_parent, "field 'mAdParent'",
        FrameLayout.class);
    target.mViewHelper = Utils.findRequiredView(source, R.id.view_helper, "field 'mViewHelper'");
    // iv_close is bound only for its click, so no dialog field receives it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallShowSetSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdParent = null;
    target.mViewHelper = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
