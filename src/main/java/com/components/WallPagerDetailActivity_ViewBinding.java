/*
 * Connects a WallPagerDetailActivity to its layout. The constructor finds each required view,
 * stores it in the activity's fields, and sends clicks on six of them to the activity's handler
 * methods. The clickable views are also kept in this object so that unbind can remove their
 * listeners. unbind may run only once; afterwards the activity's view fields and this binding's
 * references are all null.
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

public class WallPagerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings were already
   * cleared.
   */
  public WallPagerDetailActivity target;

  /**
   * Each of these fields holds a clickable view so unbind can detach its listener after nulling
   * the activity's own field.
   */
  public View tvCollectView;
  public View ivVoiceSwitchView;
  public View tvShareView;
  public View tvSaveView;
  public View tvPreviewView;
  public View ivBackView;

  @UiThread
  public WallPagerDetailActivity_ViewBinding(WallPagerDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallPagerDetailActivity_ViewBinding(final WallPagerDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has another type. The quoted text
    // names the field in that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.un, "field 'viewPager'", MyViewPager.class);
    target.setWallPaper = Utils.findRequiredViewAsType(source, R.id.p_, "field 'setWallPaper'", TextView.class);
    // For clickable views the lookup and the cast are split, so the same View can receive a
    // listener and be saved for unbind.
    view = Utils.findRequiredView(source, R.id.sa, "field 'tvCollect' and method 'onLikeClick'");
    target.tvCollect = Utils.castView(view, R.id.sa, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    // DebouncingOnClickListener drops taps that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls onLikeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.jr, "field 'ivVoiceSwitch' and method 'onVoiceSwitchClick'");
    target.ivVoiceSwitch = Utils.castView(view, R.id.jr, "field 'ivVoiceSwitch'", ImageView.class);
    ivVoiceSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceSwitchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tq, "field 'tvShare' and method 'onShareClick'");
    target.tvShare = Utils.castView(view, R.id.tq, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tn, "field 'tvSave' and method 'onDownloadClick'");
    target.tvSave = Utils.castView(view, R.id.tn, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tg, "field 'tvPreview' and method 'preViewClick'");
    target.tvPreview = Utils.castView(view, R.id.tg, "field 'tvPreview'", TextView.class);
    tvPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preViewClick();
      }
    });
    // Every handler is called with no arguments; the View passed to doClick is not forwarded.
    view = Utils.findRequiredView(source, R.id.i7, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.i7, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WallPagerDetailActivity target = this.target;
    // A second call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.setWallPaper = null;
    target.tvCollect = null;
    target.ivVoiceSwitch = null;
    target.tvShare = null;
    target.tvSave = null;
    target.tvPreview = null;
    target.ivBack = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping a reference to it.
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    ivVoiceSwitchView.setOnClickListener(null);
    ivVoiceSwitchView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvPreviewView.setOnClickListener(null);
    tvPreviewView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
