/*
 * Binds InCallMenuFragment's RecyclerView field to the incallMenuRv view, throwing if that view is
 * missing or of another type. unbind clears the field and throws if the binding was already
 * cleared.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telderix.show.R;

public class InCallMenuFragment_ViewBinding implements Unbinder {
  public InCallMenuFragment target;

  @UiThread
  public InCallMenuFragment_ViewBinding(InCallMenuFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.incallMenuRv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InCallMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
