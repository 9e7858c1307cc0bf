/*
 * Connects the dialog's cancel and confirm views to onCloseClick and onSureClick through
 * debouncing click listeners; unbind detaches them again and may run only once.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.blingbling.show.R;

public class UnlockFunDialog_ViewBinding implements Unbinder {
  public UnlockFunDialog target;

  public View closeView;
  public View sureView;

  @UiThread
  public UnlockFunDialog_ViewBinding(final UnlockFunDialog target, View source) {
    this.target = target;

    // findRequiredView throws if source holds no view with this id. The description string names
    // the bound method in that error message.
    closeView = Utils.findRequiredView(source, R.id.s8, "method 'onCloseClick'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    sureView = Utils.findRequiredView(source, R.id.ts, "method 'onSureClick'");
    sureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails fast here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
