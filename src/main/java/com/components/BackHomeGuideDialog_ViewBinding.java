/*
 * Finds the guide dialog's four views by id in the inflated layout, checking the tip text and
 * button types, and assigns them to its fields; unbind sets them all back to null, and
 * findRequiredView throws when an id is missing.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telderix.show.R;

public class BackHomeGuideDialog_ViewBinding implements Unbinder {
  public BackHomeGuideDialog target;

  @UiThread
  public BackHomeGuideDialog_ViewBinding(BackHomeGuideDialog target, View source) {
    this.target = target;

    target.guideToNextTime = Utils.findRequiredView(source, R.id.guideToNextTime, "field 'guideToNextTime'");
    target.guideToLook = Utils.findRequiredView(source, R.id.guideToLook, "field 'guideToLook'");
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.ltBtnSet = Utils.findRequiredViewAsType(source, R.id.lt_btn_set, "field 'ltBtnSet'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackHomeGuideDialog target = this.target;
    // Clearing target first makes any second unbind throw instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideToNextTime = null;
    target.guideToLook = null;
    target.tvTips = null;
    target.ltBtnSet = null;
  }
}
