/*
 * Connects a DialFragment to its inflated layout. The constructor looks up four TextViews by id
 * into the fragment's fields and routes clicks on the action view to the fragment's onClick, and
 * unbind reverses both. unbind works only once, because a second call finds target already null
 * and throws IllegalStateException.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telderix.show.R;

public class DialFragment_ViewBinding implements Unbinder {
  public DialFragment target;

  public View inCallActionView;

  @UiThread
  public DialFragment_ViewBinding(final DialFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in the message.
    target.mCallTimeTv = Utils.findRequiredViewAsType(source, R.id.inCallTimeTv, "field 'mCallTimeTv'", TextView.class);
    target.mCardNoTv = Utils.findRequiredViewAsType(source, R.id.inCallCardNoTv, "field 'mCardNoTv'", TextView.class);
    target.mPhoneNumberTv = Utils.findRequiredViewAsType(source, R.id.inCallPhoneNumberTv, "field 'mPhoneNumberTv'", TextView.class);
    target.mTvPhoneArea = Utils.findRequiredViewAsType(source, R.id.tv_phone_area, "field 'mTvPhoneArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.inCallActionIv, "method 'onClick'");
    inCallActionView = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops rapid repeats, before
    // reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCallTimeTv = null;
    target.mCardNoTv = null;
    target.mPhoneNumberTv = null;
    target.mTvPhoneArea = null;

    // Removing the listener drops the anonymous class that captured the target fragment.
    inCallActionView.setOnClickListener(null);
    inCallActionView = null;
  }
}
