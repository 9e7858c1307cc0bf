/*
 * ButterKnife binding for SettingsFragment. The constructor finds each view in the inflated layout
 * and assigns it to the fragment's public fields, and unbind sets those fields back to null.
 * findRequiredViewAsType throws if an id is missing or the view has the wrong type, so the layout
 * must contain all ten views. After unbind the fields are null, which is why the fragment's event
 * callbacks check them before use.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telderix.show.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  public SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when the lookup fails.
    target.settingsShow = Utils.findRequiredViewAsType(source, R.id.settings_show, "field 'settingsShow'", RelativeLayout.class);
    target.settingsCollect = Utils.findRequiredViewAsType(source, R.id.settings_collect, "field 'settingsCollect'", RelativeLayout.class);
    target.settingsCache = Utils.findRequiredViewAsType(source, R.id.settings_cache, "field 'settingsCache'", RelativeLayout.class);
    target.settingsApplySwitch = Utils.findRequiredViewAsType(source, R.id.settings_apply_switch, "field 'settingsApplySwitch'", Switch.class);
    target.settingsShowApply = Utils.findRequiredViewAsType(source, R.id.settings_show_apply, "field 'settingsShowApply'", RelativeLayout.class);
    target.settingsAbout = Utils.findRequiredViewAsType(source, R.id.about, "field 'settingsAbout'", RelativeLayout.class);
    target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'flAdContainer'", FrameLayout.class);
    target.tvValueCache = Utils.findRequiredViewAsType(source, R.id.tv_value_cache, "field 'tvValueCache'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.settingsUpload = Utils.findRequiredViewAsType(source, R.id.settings_upload, "field 'settingsUpload'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy so the binding can drop its reference before clearing the fields. A
    // second unbind throws IllegalStateException.
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsShow = null;
    target.settingsCollect = null;
    target.settingsCache = null;
    target.settingsApplySwitch = null;
    target.settingsShowApply = null;
    target.settingsAbout = null;
    target.flAdContainer = null;
    target.tvValueCache = null;
    target.ivBack = null;
    target.settingsUpload = null;
  }
}
