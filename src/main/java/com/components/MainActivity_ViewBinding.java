/*
 * Binds seven view fields of a MainActivity to views found under a source view by resource id, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as the source for every lookup. unbind nulls the held target before clearing the fields, so a
 * second call finds no target and throws.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.blingbling.show.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, throws with the quoted
    // field description in its message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ux, "field 'mViewPager'", ViewPagerSlideForbid.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.qp, "field 'mTabLayout'", MainTabLayout.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.l3, "field 'mLoadingView'");
    target.mIvFakeBg = Utils.findRequiredViewAsType(source, R.id.ij, "field 'mIvFakeBg'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.en, "field 'divider'");
    target.tvVideoMsgHint = Utils.findRequiredViewAsType(source, R.id.u5, "field 'tvVideoMsgHint'", AppCompatTextView.class);
    target.tvNewsMsgHint = Utils.findRequiredViewAsType(source, R.id.t3, "field 'tvNewsMsgHint'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mLoadingView = null;
    target.mIvFakeBg = null;
    target.divider = null;
    target.tvVideoMsgHint = null;
    target.tvNewsMsgHint = null;
  }
}
