/*
 * Connects an InCallFragment to its layout. The constructor looks up the three fields and the two
 * buttons, and forwards button clicks to the fragment's onClick. unbind undoes all of this and
 * throws if it is called a second time.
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

public class InCallFragment_ViewBinding implements Unbinder {
  public InCallFragment target;

  public View view7f0b0088;

  public View view7f0b0096;

  @UiThread
  public InCallFragment_ViewBinding(final InCallFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // must contain every one of these views.
    target.mCallView = Utils.findRequiredViewAsType(source, R.id.call_view, "field 'mCallView'", CallView.class);
    target.mTvPhoneArea = Utils.findRequiredViewAsType(source, R.id.tv_phone_area, "field 'mTvPhoneArea'", TextView.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_accept, "method 'onClick'");
    view7f0b0088 = view;
    // The debouncing listener drops clicks that follow a handled one too quickly, so a fast double
    // tap on accept or reject reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "method 'onClick'");
    view7f0b0096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InCallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCallView = null;
    target.mTvPhoneArea = null;
    target.mTvPhoneNumber = null;

    // Detaching the click listeners drops their reference to the fragment.
    view7f0b0088.setOnClickListener(null);
    view7f0b0088 = null;
    view7f0b0096.setOnClickListener(null);
    view7f0b0096 = null;
  }
}
