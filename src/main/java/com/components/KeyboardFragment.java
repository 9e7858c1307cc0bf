/*
 * Runs the in-call dial pad: twelve key views map to the digits, star and pound. A press appends
 * that character to the input box and starts a DTMF tone through CallManager, and a release stops
 * the tone. Presses arrive either as key events or as pressed-state changes from CallKeyItemView.
 * The close icon posts a call event instead of typing.
 */
package com.components;

import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.telderix.show.R;
import com.telderix.show.R2;

import defaultpackage.AppEventBus;
import defaultpackage.CallEvent;
import defaultpackage.CallManager;
import defaultpackage.EventSubscriber;

import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 来电页拨号键盘
 */
public class KeyboardFragment extends BaseFragment
    implements View.OnClickListener, View.OnKeyListener,
    CallKeyItemView.PressedListener {

  public static final String TAG = "KeyboardFragment";

  @BindView(R2.id.edt_input)
  public EditText mEdtInput;

  @BindView(R2.id.iv_close_keyboard)
  public ImageView mIvClose;

  /** 按键 view id 对应的字符 */
  public static final Map<Integer, Character> keyCharMap = new ArrayMap<>();

  static {
    keyCharMap.put(R.id.key_one, '1');
    keyCharMap.put(R.id.key_two, '2');
    keyCharMap.put(R.id.key_three, '3');
    keyCharMap.put(R.id.key_four, '4');
    keyCharMap.put(R.id.key_five, '5');
    keyCharMap.put(R.id.key_six, '6');
    keyCharMap.put(R.id.key_seven, '7');
    keyCharMap.put(R.id.key_eight, '8');
    keyCharMap.put(R.id.key_nine, '9');
    keyCharMap.put(R.id.key_star, '*');
    keyCharMap.put(R.id.key_zero, '0');
    keyCharMap.put(R.id.key_pound, '#');
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_key_board;
  }

  @Override
  public void initView(View view) {
    mIvClose.setOnClickListener(this);
    // Every id in the map must resolve to a CallKeyItemView in this layout, or the cast or the
    // listener calls fail.
    for (Integer keyId: keyCharMap.keySet()) {
      CallKeyItemView item = (CallKeyItemView) view.findViewById(keyId);
      item.setOnKeyListener(this);
      item.setOnClickListener(this);
      item.setOnPressedListener(this);
    }
  }

  @Override
  public void initListener(View view) {
  }

  @Override
  public void initData() {

  }

  @Override
  public void onClick(View view) {
    // Key views also send clicks here but are ignored, since typing comes from key and pressed
    // events.
    if (view.getId() == R.id.iv_close_keyboard) {
      AppEventBus.getInstance().post(new CallEvent(4));
    }
  }


  /**
   * ACTION_DOWN appends and starts the tone, ACTION_UP stops it, and other actions or unmapped
   * views are ignored. Returning false leaves the event for other handlers.
   */
  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    int viewId = view.getId();
    if (keyCharMap.containsKey(viewId)) {
      switch (event.getAction()) {
        case KeyEvent.ACTION_DOWN:
          inputChar(keyCharMap.get(viewId));
          break;
        case KeyEvent.ACTION_UP:
          onKeyReleased();
          break;
        default:
          break;
      }
    }
    return false;
  }

  @Override
  public void onPressedChanged(View view, boolean pressed) {
    int viewId = view.getId();
    if (!keyCharMap.containsKey(viewId)) {
      return;
    }
    if (pressed) {
      inputChar(keyCharMap.get(viewId));
    } else {
      onKeyReleased();
    }
  }

  private void onKeyReleased() {
    CallManager.getInstance().stopDtmfTone();
  }

  /**
   * The Character from the map is unboxed here. The text grows by one character, and the tone
   * plays until onKeyReleased stops it.
   */
  private void inputChar(char keyChar) {
    mEdtInput.getText().append(keyChar);
    CallManager.getInstance().playDtmfTone(keyChar);
  }


  @EventSubscriber(threadMode = ThreadMode.MAIN)
  public void onCallEvent(Object event) {
  }


}
