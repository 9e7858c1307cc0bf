/*
 * ButterKnife binding for ShareDialog's @OnClick methods. Two view ids route to
 * onWechatSessionClick, two to onWechatTimelineClick and one to onCancelClick. Each listener is a
 * DebouncingOnClickListener, which ignores clicks on any debounced view until its posted re-enable
 * runs on the main thread, so a quick double tap calls a handler once. The views are kept in
 * fields so unbind can detach their listeners.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.blingbling.show.R;

public class ShareDialog_ViewBinding implements Unbinder {
  public ShareDialog target;

  public View sessionFirst;

  public View sessionSecond;

  public View timelineFirst;

  public View timelineSecond;

  public View cancel;

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the quoted method name appears only in that error message.
    view = Utils.findRequiredView(source, R.id.jt, "method 'onWechatSessionClick'");
    sessionFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatSessionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.u8, "method 'onWechatSessionClick'");
    sessionSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatSessionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ju, "method 'onWechatTimelineClick'");
    timelineFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatTimelineClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.u9, "method 'onWechatTimelineClick'");
    timelineSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatTimelineClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bv, "method 'onCancelClick'");
    cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws IllegalStateException.
    target = null;

    // Removing each listener releases the anonymous class that holds the dialog.
    sessionFirst.setOnClickListener(null);
    sessionFirst = null;
    sessionSecond.setOnClickListener(null);
    sessionSecond = null;
    timelineFirst.setOnClickListener(null);
    timelineFirst = null;
    timelineSecond.setOnClickListener(null);
    timelineSecond = null;
    cancel.setOnClickListener(null);
    cancel = null;
  }
}
