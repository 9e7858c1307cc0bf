/*
 * Wires a FirstCallGuideFragment's guide image view to its field and click handler, and undoes
 * that wiring on unbind. The constructor looks up the required view, stores it in both the
 * fragment and this binding, and attaches a debounced click listener. unbind clears the references
 * and the listener, and a second call throws.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telderix.show.R;

public class FirstCallGuideFragment_ViewBinding implements Unbinder {
  public FirstCallGuideFragment target;
  
  public View guideView;
  
  @UiThread
  public FirstCallGuideFragment_ViewBinding(final FirstCallGuideFragment target, View paramView) {
    this.target = target;
    View view = Utils.findRequiredView(paramView, R.id.iv_guide, "field 'mGuideView' and method 'onGuideClick'");
    target.mGuideView = view;
    this.guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View param1View) {
            target.onGuideClick();
          }
        });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    FirstCallGuideFragment firstCallGuideFragment = this.target;
    if (firstCallGuideFragment != null) {
      // Nulling target first makes any later unbind reach the exception below.
      this.target = null;
      firstCallGuideFragment.mGuideView = null;
      this.guideView.setOnClickListener(null);
      this.guideView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
