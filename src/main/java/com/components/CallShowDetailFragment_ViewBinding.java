/*
 * Binds views from an inflated layout into fields of a CallShowDetailFragment and wires five
 * debounced click listeners to its handler methods. The constructor looks up each id in source and
 * throws if a required view is missing or has the wrong type, naming the field in the message. The
 * clickable views are also kept in this object's fields so unbind can detach their listeners.
 * unbind nulls every bound field, removes the listeners, and throws if called a second time.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telderix.show.R;

public class CallShowDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public CallShowDetailFragment target;

  /**
   * Each view with a click listener is held here, so unbind can still remove the listener after
   * the target's fields are nulled.
   */
  public View viewVoiceSwitch;

  public View viewBack;

  public View viewGuideSet;

  public View viewClose;

  public View viewSet;

  @UiThread
  public CallShowDetailFragment_ViewBinding(final CallShowDetailFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_call_show, "field 'mRecyclerView'", RecyclerView.class);
    // Reused for each clickable view: it is looked up untyped first, then cast to the field's type
    // where the field needs one.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_voice_switch, "field 'mIvVoiceSwitch' and method 'onVoiceSwitchClick'");
    target.mIvVoiceSwitch = Utils.castView(view, R.id.iv_voice_switch, "field 'mIvVoiceSwitch'", ImageView.class);
    viewVoiceSwitch = view;
    // The debouncing listener ignores further clicks until a posted task re-enables it on the main
    // thread, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceSwitchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mViewBack' and method 'onBackClick'");
    target.mViewBack = view;
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLoadingView = Utils.findRequiredView(source, R.id.progressBar, "field 'mLoadingView'");
    // One click on the guide layout runs both handlers, onGuideSetLayoutCLick first and then
    // onSetCallShowClick2.
    view = Utils.findRequiredView(source, R.id.rl_guide_set, "field 'mGuideSetLayout', method 'onGuideSetLayoutCLick', and method 'onSetCallShowClick2'");
    target.mGuideSetLayout = view;
    viewGuideSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideSetLayoutCLick();
        target.onSetCallShowClick2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mViewClose' and method 'onCloseCallShowClick'");
    target.mViewClose = view;
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseCallShowClick();
      }
    });
    target.mBtnBg = Utils.findRequiredView(source, R.id.btn_bg, "field 'mBtnBg'");
    view = Utils.findRequiredView(source, R.id.btn_set, "field 'mBtnSet' and method 'onSetCallShowClick'");
    // castView throws if the view with this id is not a TextView.
    target.mBtnSet = Utils.castView(view, R.id.btn_set, "field 'mBtnSet'", TextView.class);
    viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetCallShowClick();
      }
    });
    // The views from here on are bound without click handlers.
    target.mIvLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'mIvLine'", ImageView.class);
    target.mTvGuideSet = Utils.findRequiredViewAsType(source, R.id.tv_guide_set, "field 'mTvGuideSet'", ImageView.class);
    target.mContainerUploading = Utils.findRequiredView(source, R.id.container_uploading, "field 'mContainerUploading'");
    target.mTvUploading = Utils.findRequiredViewAsType(source, R.id.tv_uploading, "field 'mTvUploading'", TextView.class);
    target.mBtnUpload = Utils.findRequiredView(source, R.id.tv_upload, "field 'mBtnUpload'");
    target.mIvUploading = Utils.findRequiredViewAsType(source, R.id.iv_uploading, "field 'mIvUploading'", ImageView.class);
    target.mLoadingViewForAd = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingViewForAd'");
    target.mTvPreviewGuide = Utils.findRequiredViewAsType(source, R.id.tv_preview_guide, "field 'mTvPreviewGuide'", TextView.class);
    target.mIvPreviewGuide = Utils.findRequiredViewAsType(source, R.id.iv_preview_guide, "field 'mIvPreviewGuide'", ImageView.class);
    target.mTxtAfterClick = Utils.findRequiredViewAsType(source, R.id.txt_after_click_context, "field 'mTxtAfterClick'", TextView.class);
    target.mTxtAfterClickBottom = Utils.findRequiredViewAsType(source, R.id.txt_after_click_bottom, "field 'mTxtAfterClickBottom'", TextView.class);
    target.ltImgAfterClick = Utils.findRequiredViewAsType(source, R.id.lt_img_set_after_click, "field 'ltImgAfterClick'", LottieAnimationView.class);
    target.rlAfterClick = Utils.findRequiredViewAsType(source, R.id.rl_set_after_click, "field 'rlAfterClick'", RelativeLayout.class);
  }

  /**
   * Single-use teardown: a second call throws IllegalStateException because target was already
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CallShowDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail before it touches any
    // view.
    this.target = null;

    // Nulling the fragment's fields drops its references to views of the released layout.
    target.mRecyclerView = null;
    target.mIvVoiceSwitch = null;
    target.mViewBack = null;
    target.mLoadingView = null;
    target.mGuideSetLayout = null;
    target.mViewClose = null;
    target.mBtnBg = null;
    target.mBtnSet = null;
    target.mIvLine = null;
    target.mTvGuideSet = null;
    target.mContainerUploading = null;
    target.mTvUploading = null;
    target.mBtnUpload = null;
    target.mIvUploading = null;
    target.mLoadingViewForAd = null;
    target.mTvPreviewGuide = null;
    target.mIvPreviewGuide = null;
    target.mTxtAfterClick = null;
    target.mTxtAfterClickBottom = null;
    target.ltImgAfterClick = null;
    target.rlAfterClick = null;

    // Removing the listeners stops clicks from reaching the fragment, which each listener captures
    // and would otherwise keep reachable.
    viewVoiceSwitch.setOnClickListener(null);
    viewVoiceSwitch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGuideSet.setOnClickListener(null);
    viewGuideSet = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSet.setOnClickListener(null);
    viewSet = null;
  }
}
