/*
 * LinearLayout that tells an optional listener about every pressed-state change, passing itself
 * and the new state.
 */
package com.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CallKeyItemView  extends LinearLayout {
  public PressedListener pressedListener;

  public CallKeyItemView(Context context) {
    super(context);
  }

  public void setOnPressedListener(PressedListener listener) {
    this.pressedListener = listener;
  }

  @Override
  public void setPressed(boolean isPressed) {
    // super runs first, so the view already holds the new state when the listener is told. With no
    // listener set, the change is only applied.
    super.setPressed(isPressed);
    if (pressedListener != null) {
      pressedListener.onPressedChanged(this, isPressed);
    }
  }

  public CallKeyItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CallKeyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public interface PressedListener {
    void onPressedChanged(View view, boolean isPressed);
  }
}
