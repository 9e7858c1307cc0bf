/*
 * Finds the card dialog's four views by resource id in the inflated layout, checking the pager and
 * finger image types, assigns them to its fields, and sets them back to null on unbind;
 * findRequiredView fails with an exception naming the field when an id is missing.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telderix.show.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class BackHomeCardShowDialog_ViewBinding implements Unbinder {
  public BackHomeCardShowDialog target;

  @UiThread
  public BackHomeCardShowDialog_ViewBinding(BackHomeCardShowDialog target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'mViewPager'", UltraViewPager.class);
    target.ivClose = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.tvSet = Utils.findRequiredView(source, R.id.tvSet, "field 'tvSet'");
    target.fingerGuide = Utils.findRequiredViewAsType(source, R.id.fingerGuide, "field 'fingerGuide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackHomeCardShowDialog target = this.target;
    // Clearing target first makes any second unbind throw, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.ivClose = null;
    target.tvSet = null;
    target.fingerGuide = null;
  }
}
