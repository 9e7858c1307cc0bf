/*
 * Wires a CallShowListFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's fields, and attaches debounced click listeners that call the
 * fragment's handler methods. Views that carry a listener are also kept in this binding's own
 * fields so that unbind can detach those listeners later. unbind may run only once after
 * construction, because it clears target and a second call throws.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telderix.show.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CallShowListFragment_ViewBinding implements Unbinder {

  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  public CallShowListFragment target;

  /**
   * Held only so unbind can remove the click listener. The other View fields below work the same
   * way.
   */
  public View rlMoreView;

  public View layoutUploadView;

  public View btn1View;

  public View tvRecommendView;

  public View btn2View;

  @UiThread
  public CallShowListFragment_ViewBinding(final CallShowListFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source or the view is not of the given class,
    // findRequiredViewAsType throws an exception naming the field, so a layout mismatch shows up
    // at bind time.
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'",
        RecyclerView.class);
    // rl_more is both a fragment field and a click target, so it is found once as a plain View and
    // then cast separately.
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onMoreTabClick'");
    target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    rlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreTabClick();
      }
    });
    target.rvReview = Utils.findRequiredViewAsType(source, R.id.rv_review, "field 'rvReview'",
        CallRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
        SmartRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.layout_empty, "field 'mEmptyLayout'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    view = Utils.findRequiredView(source, R.id.layout_upload, "method 'onUploadBtnClick'");
    layoutUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUploadBtnClick();
      }
    });
    // btn1 and tv_recommend both call onRecommendClick, so either view triggers the same action.
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onRecommendClick'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecommendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend, "method 'onRecommendClick'");
    tvRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecommendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'onCustomizeClick'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCustomizeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallShowListFragment target = this.target;
    // target is nulled right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to views it no longer owns.
    target.rvTab = null;
    target.rlMore = null;
    target.rvReview = null;
    target.refreshLayout = null;
    target.mEmptyLayout = null;
    target.mLoadingView = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // into the fragment.
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
    layoutUploadView.setOnClickListener(null);
    layoutUploadView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    tvRecommendView.setOnClickListener(null);
    tvRecommendView = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
  }
}
