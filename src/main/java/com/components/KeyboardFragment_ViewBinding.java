/*
 * Binds KeyboardFragment's input box and close icon to edt_input and iv_close_keyboard, failing if
 * either view is missing or of another type. unbind nulls both fields and throws once the bindings
 * are already cleared.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telderix.show.R;

public class KeyboardFragment_ViewBinding implements Unbinder {
  public KeyboardFragment target;

  @UiThread
  public KeyboardFragment_ViewBinding(KeyboardFragment target, View source) {
    this.target = target;

    target.mEdtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'mEdtInput'", EditText.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close_keyboard, "field 'mIvClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtInput = null;
    target.mIvClose = null;
  }
}
