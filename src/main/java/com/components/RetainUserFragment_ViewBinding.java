/*
 * Binds the four views of RetainUserFragment by id from the given root view and clears them again
 * on unbind. Each lookup throws if the id is missing or the view has another type, and the message
 * names the field. unbind may run only once, because a second call throws IllegalStateException.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telderix.show.R;

public class RetainUserFragment_ViewBinding implements Unbinder {
  public RetainUserFragment target;

  @UiThread
  public RetainUserFragment_ViewBinding(RetainUserFragment target, View source) {
    this.target = target;

    target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'flAdContainer'", FrameLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvGogo = Utils.findRequiredViewAsType(source, R.id.tv_goto, "field 'tvGogo'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    RetainUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.flAdContainer = null;
    target.ivClose = null;
    target.tvTopTitle = null;
    target.tvGogo = null;
  }
}
