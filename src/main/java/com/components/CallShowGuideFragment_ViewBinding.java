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

/**
 * Binds CallShowGuideFragment's views by id and sends clicks on both buttons to onBtnClick through
 * debouncing listeners; unbind nulls the fields and detaches those listeners.
 */
public class CallShowGuideFragment_ViewBinding implements Unbinder {
  public CallShowGuideFragment target;

  public View tvOpenClickView;

  public View icClickView;

  @UiThread
  public CallShowGuideFragment_ViewBinding(final CallShowGuideFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, naming the field in
    // the message.
    target.mTextureVideoPlayer = Utils.findRequiredViewAsType(source, R.id.oc, "field 'mTextureVideoPlayer'", TextureVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.t7, "field 'tvOpen' and method 'onBtnClick'");
    target.tvOpen = Utils.castView(view, R.id.t7, "field 'tvOpen'", TextView.class);
    // Kept so unbind can remove the click listener later.
    tvOpenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnClick(clickedView);
      }
    });
    target.mGuideView = Utils.findRequiredViewAsType(source, R.id.ik, "field 'mGuideView'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.ss, "field 'tvHint'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.so, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic, "method 'onBtnClick'");
    icClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallShowGuideFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextureVideoPlayer = null;
    target.tvOpen = null;
    target.mGuideView = null;
    target.tvHint = null;
    target.tvDesc = null;

    // Removing the listeners keeps the views from calling back into the fragment after unbinding.
    tvOpenClickView.setOnClickListener(null);
    tvOpenClickView = null;
    icClickView.setOnClickListener(null);
    icClickView = null;
  }
}
