/*
 * Binds CallShowCustomizeFragment's views and click handlers from an inflated layout and releases
 * them again. The constructor looks up each required view by id in source, casts it to the field's
 * type and assigns it to the target. For clickable views it also installs a debounced listener
 * that calls the target's handler. Those views are also kept in this binder's own fields so unbind
 * can detach their listeners, and unbind must run at most once per binder.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telderix.show.R;

/**
 * @Description: 来电秀详情-ViewBinding
 */

public class CallShowCustomizeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the binding as released.
   */
  public CallShowCustomizeFragment target;

  /**
   * Kept so unbind can remove the click listener; the same object is also stored on the target.
   */
  public View voiceSwitchView;

  public View backView;

  public View guideSetView;

  public View closeView;

  public View setView;

  public View emptyBtnView;

  public View applyView;

  @UiThread
  public CallShowCustomizeFragment_ViewBinding(final CallShowCustomizeFragment target,
      View source) {
    this.target = target;

    // Reused for each view that both fills a target field and takes a listener.
    View view;
    // A missing id or a view of the wrong type throws IllegalStateException naming the field. A
    // layout change therefore fails here at bind time rather than later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_call_show, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bottom_list, "field 'mBottomListRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_switch, "field 'mIvVoiceSwitch' and method 'onVoiceSwitchClick'");
    target.mIvVoiceSwitch = Utils.castView(view, R.id.iv_voice_switch, "field 'mIvVoiceSwitch'", ImageView.class);
    voiceSwitchView = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable step
    // it posts, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceSwitchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mViewBack' and method 'onBackClick'");
    target.mViewBack = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLoadingView = Utils.findRequiredView(source, R.id.progressBar, "field 'mLoadingView'");
    // This layout runs two handlers per click, the guide handler first and the set handler second;
    // the description string names both.
    view = Utils.findRequiredView(source, R.id.rl_guide_set, "field 'mGuideSetLayout', method 'onGuideSetLayoutCLick', and method 'onSetCallShowClick2'");
    target.mGuideSetLayout = view;
    guideSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideSetLayoutCLick();
        target.onSetCallShowClick2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mViewClose' and method 'onCloseCallShowClick'");
    target.mViewClose = view;
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseCallShowClick();
      }
    });
    // Plain view fields need no cast, so findRequiredView is enough.
    target.mBtnBg = Utils.findRequiredView(source, R.id.btn_bg, "field 'mBtnBg'");
    view = Utils.findRequiredView(source, R.id.btn_set, "field 'mBtnSet' and method 'onSetCallShowClick'");
    target.mBtnSet = Utils.castView(view, R.id.btn_set, "field 'mBtnSet'", TextView.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetCallShowClick();
      }
    });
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
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty' and method 'onEmptyBtnClick'");
    target.btnEmpty = Utils.castView(view, R.id.btn_empty, "field 'btnEmpty'", TextView.class);
    emptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmptyBtnClick();
      }
    });
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply', method 'onSetCallShowClick', and method 'onSetCallShowClick2'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    applyView = view;
    // Apply runs onSetCallShowClick and then onSetCallShowClick2, the same second handler the
    // guide layout uses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetCallShowClick();
        target.onSetCallShowClick2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallShowCustomizeFragment target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view fields stops the fragment from holding the layout after its views are
    // gone.
    target.mRecyclerView = null;
    target.mBottomListRecyclerView = null;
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
    target.llEmpty = null;
    target.tvEmpty = null;
    target.ivEmpty = null;
    target.btnEmpty = null;
    target.mPb = null;
    target.tvApply = null;

    // Each anonymous listener captures target, so removing the listeners also drops the views'
    // path back to the fragment.
    voiceSwitchView.setOnClickListener(null);
    voiceSwitchView = null;
    backView.setOnClickListener(null);
    backView = null;
    guideSetView.setOnClickListener(null);
    guideSetView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    setView.setOnClickListener(null);
    setView = null;
    emptyBtnView.setOnClickListener(null);
    emptyBtnView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
