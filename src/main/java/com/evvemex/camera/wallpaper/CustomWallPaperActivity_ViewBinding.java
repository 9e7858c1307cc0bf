/*
 * Wires each bound view field of CustomWallPaperActivity to its view inside a given root, and
 * later clears them again. The constructor looks up eleven ids with Butter Knife's required-view
 * helpers, which throw and name the field when an id is missing. The AsType variants also check
 * the view's class. unbind nulls the same eleven fields and the stored target, so a second call
 * throws IllegalStateException.
 */
package com.evvemex.camera.wallpaper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.camera.R;

public class CustomWallPaperActivity_ViewBinding implements Unbinder {
  private CustomWallPaperActivity target;

  @UiThread
  public CustomWallPaperActivity_ViewBinding(CustomWallPaperActivity target, View source) {
    this.target = target;

    // Fails when ivPreview is absent from source or is not an ImageView.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'mImg'", ImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rvBottom, "field 'mRv'", RecyclerView.class);
    target.mTvSet = Utils.findRequiredViewAsType(source, R.id.tvSet, "field 'mTvSet'", TextView.class);
    // Plain lookups like this one only require that the id exists, with no type check.
    target.mTopContainer = Utils.findRequiredView(source, R.id.topContainer, "field 'mTopContainer'");
    target.ivBack = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.mSetWallpaper = Utils.findRequiredView(source, R.id.set_wallpaper, "field 'mSetWallpaper'");
    target.llEmptyWallpaper = Utils.findRequiredView(source, R.id.llEmptyWallpaper, "field 'llEmptyWallpaper'");
    target.tvRecommend = Utils.findRequiredView(source, R.id.tvRecommend, "field 'tvRecommend'");
    target.ivSelectTips = Utils.findRequiredViewAsType(source, R.id.ivSelectTips, "field 'ivSelectTips'", ImageView.class);
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tvEmptyTips, "field 'tvEmptyTips'", TextView.class);
    target.pb = Utils.findRequiredView(source, R.id.pb, "field 'pb'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomWallPaperActivity target = this.target;
    // Guards against unbinding twice: the first call clears target, so a later call finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the binding no longer refers to the activity.
    this.target = null;

    target.mImg = null;
    target.mRv = null;
    target.mTvSet = null;
    target.mTopContainer = null;
    target.ivBack = null;
    target.mSetWallpaper = null;
    target.llEmptyWallpaper = null;
    target.tvRecommend = null;
    target.ivSelectTips = null;
    target.tvEmptyTips = null;
    target.pb = null;
  }
}
