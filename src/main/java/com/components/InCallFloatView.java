/*
 * Floating in-call view that inflates its own layout and shows a call time string in one TextView.
 * Every constructor chains to the three-argument one, so the inflation and lookup happen however
 * the view is created.
 */
package com.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telderix.show.R;

public class InCallFloatView extends FrameLayout {

  public TextView timeTextView;

  public InCallFloatView(Context context) {
    this(context, null);
  }

  public InCallFloatView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public InCallFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Attaching to this view during inflation makes the layout's root a child of this frame.
    LayoutInflater.from(getContext()).inflate(R.layout.incall_float_view, this, true);
    timeTextView = findViewById(R.id.incall_time_tv);
  }

  public void setTime(String time) {
    // Skips the update when the layout has no time view, so the text is dropped instead of
    // throwing.
    if (timeTextView != null) {
      timeTextView.setText(time);
    }
  }
}
