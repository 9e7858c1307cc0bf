/*
 * Binds the popup's views to HangUpActivity fields and wires its three clickable views to the
 * activity's handlers through debouncing click listeners. A binding is made once per activity and
 * released by unbind, which clears the fields and listeners and throws if called a second time.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentetec.xy.R;

public class HangUpActivity_ViewBinding
  implements Unbinder
{
  public HangUpActivity target;
  public View ivCloseView;
  public View tvNextView;
  public View tvGoView;

  @UiThread
  public HangUpActivity_ViewBinding(HangUpActivity target)
  {
    // Uses the window's decor view as the search root, so views are found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
    
  }

  @UiThread
  public HangUpActivity_ViewBinding(final HangUpActivity target, View source)
  {
    this.target = target;
    
    // findRequiredView throws when the view is missing, with the description naming the field and
    // method that needed it.
    View mCancelView = Utils.findRequiredView(source,R.id.iv_close , "field 'mCancelView' and method 'ivCloseClick'");
    target.mCancelView= mCancelView;
    // Kept in this binding so unbind can detach the listener after the target's field is cleared.
    ivCloseView = mCancelView;
        mCancelView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        target.ivCloseClick();
      }
    });
    // Also checks that the found view is a TextView before assigning it.
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountDown'", TextView.class);
    target.mHelpViewTop = Utils.findRequiredView(source, R.id.view_help_top, "field 'mHelpViewTop'");
    tvNextView = Utils.findRequiredView(source, R.id.tv_next, "method 'tvNextClick'");
    tvNextView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p1)
      {
        target.tvNextClick();
      }
    });
    tvGoView = Utils.findRequiredView(source, R.id.tv_go, "method 'tvGoClick'");
    tvGoView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p1)
      {
        target.tvGoClick();
      }
    });
    
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    HangUpActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.mCancelView = null;
    target.mTvCountDown = null;
    target.mHelpViewTop = null;
    
    // Listeners are removed so the views no longer call back into the activity after unbinding.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    
    tvGoView.setOnClickListener(null);
    tvGoView = null;
  }
  
}
