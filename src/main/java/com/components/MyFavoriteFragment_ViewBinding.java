/*
 * Binds MyFavoriteFragment's RecyclerView and empty view from the given source view. The lookup
 * throws if either is missing or has the wrong type. unbind nulls both fields again.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telderix.show.R;

public class MyFavoriteFragment_ViewBinding implements Unbinder {
  public MyFavoriteFragment target;

  @UiThread
  public MyFavoriteFragment_ViewBinding(MyFavoriteFragment target, View source) {
    this.target = target;

    target.rvFavourite = Utils.findRequiredViewAsType(source, R.id.rv_favourite, "field 'rvFavourite'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    MyFavoriteFragment target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFavourite = null;
    target.mEmptyView = null;
  }
}
