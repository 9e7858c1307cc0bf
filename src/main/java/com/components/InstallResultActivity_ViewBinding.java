/*
 * Connects InstallResultActivity's view fields to views in its layout and wires both close buttons
 * to onCloseClick; unbind undoes all of it. The constructor looks up each view by id and fails
 * with a message naming the field if a required view is missing or has the wrong type. The two
 * clickable views are kept in fields so unbind can remove their listeners. unbind also nulls every
 * field and may run only once.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentetec.xy.R;
import com.ui.AdLoadingLayout;

public class InstallResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private InstallResultActivity target;

  private View view7f0c0115;

  private View view7f0c0116;

  @UiThread
  public InstallResultActivity_ViewBinding(InstallResultActivity target) {
    // Uses the activity's window decor view as the root for the id lookups, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallResultActivity_ViewBinding(final InstallResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mHelpViewLeft = Utils.findRequiredView(source, R.id.view_help_left, "field 'mHelpViewLeft'");
    target.mHelpViewRight = Utils.findRequiredView(source, R.id.view_help_right, "field 'mHelpViewRight'");
    // The iv_close view goes both to the activity field and to view7f0c0115, so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCancelView' and method 'onCloseClick'");
    target.mCancelView = view;
    view7f0c0115 = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a quick double tap reaches
    // onCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountDown'", TextView.class);
    target.mTvBottomTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_title, "field 'mTvBottomTitle'", TextView.class);
    target.mTvBottomContent = Utils.findRequiredViewAsType(source, R.id.tv_bottom_content, "field 'mTvBottomContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_bottom, "field 'mIvCloseBottom' and method 'onCloseClick'");
    // castView checks that the found view is an ImageView and names the field if it is not.
    target.mIvCloseBottom = Utils.castView(view, R.id.iv_close_bottom, "field 'mIvCloseBottom'", ImageView.class);
    view7f0c0116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.mTvCountDownBottom = Utils.findRequiredViewAsType(source, R.id.tv_countdown_bottom, "field 'mTvCountDownBottom'", TextView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", ConstraintLayout.class);
    target.mAdLoadingCenter = Utils.findRequiredViewAsType(source, R.id.ad_loading_center, "field 'mAdLoadingCenter'", AdLoadingLayout.class);
    target.mAdLoadingBottom = Utils.findRequiredViewAsType(source, R.id.ad_loading_bottom, "field 'mAdLoadingBottom'", AdLoadingLayout.class);
    target.mRlContentParent = Utils.findRequiredViewAsType(source, R.id.rl_content_parent, "field 'mRlContentParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallResultActivity target = this.target;
    // A second call throws here instead of running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the activity's null checks in onAdShow and onDislikeSelect stop
    // those callbacks from touching views.
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mHelpViewLeft = null;
    target.mHelpViewRight = null;
    target.mCancelView = null;
    target.mTvCountDown = null;
    target.mTvBottomTitle = null;
    target.mTvBottomContent = null;
    target.mIvCloseBottom = null;
    target.mTvCountDownBottom = null;
    target.mRlContent = null;
    target.mBottomLayout = null;
    target.mAdLoadingCenter = null;
    target.mAdLoadingBottom = null;
    target.mRlContentParent = null;

    // Clearing the listeners leaves the views with no reference back to the activity.
    view7f0c0115.setOnClickListener(null);
    view7f0c0115 = null;
    view7f0c0116.setOnClickListener(null);
    view7f0c0116 = null;
  }
}
