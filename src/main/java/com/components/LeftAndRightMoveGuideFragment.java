/*
 * Shows the call-show swipe guide, a looping Lottie animation from the guide_callshow assets, in
 * an undimmed dialog that fills the window. The animation sits marginTop pixels from the top. A
 * tap on the animation dismisses the dialog, while back presses and outside touches do not. Each
 * time the view is built, the itemGuideShow statistic is reported.
 */
package com.components;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.telderix.show.R;

import defaultpackage.AppContext;
import defaultpackage.DisplayUtils;
import defaultpackage.StatisticsReporter;

/**
 * 来电秀左滑右滑指引
 */
public class LeftAndRightMoveGuideFragment extends BaseDialogFragment {

  /**
   * Create the fragment through this factory: initView reads marginTop from the arguments, and a
   * fragment built another way has none.
   */
  public static LeftAndRightMoveGuideFragment newInstance(int marginTop) {
    LeftAndRightMoveGuideFragment fragment = new LeftAndRightMoveGuideFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("marginTop", marginTop);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_left_right_move_guide_layout;
  }

  @Override
  public void initView(View view) {
    int marginTop = getArguments().getInt("marginTop");

    // 屏蔽返回键
    DialogInterface.OnKeyListener keyListener = (dialogInterface, i, keyEvent) -> {
      if (i == KeyEvent.KEYCODE_BACK) {
        return true;
      }
      return false;
    };
    getDialog().setOnKeyListener(keyListener);


    LottieAnimationView view1 = view.findViewById(R.id.lottie_guide);

    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view1.getLayoutParams();
    // The animation spans the screen width minus 12 dp per side, at a 336:140 ratio, multiplying
    // before dividing to keep precision. On a 1080 px screen where 12 dp is 36 px, the width is
    // 1008 and the height is 1008*140/336 = 420.
    int padding = DisplayUtils.dp2px(12.0F);
    int width = DisplayUtils.getScreenWidth() - padding * 2;
    params.width = width;
    params.height = width * 140 / 336;
    params.topMargin = marginTop;
    view1.setLayoutParams(params);
    view1.setImageAssetsFolder("guide_callshow/images");
    view1.setAnimation("guide_callshow/data.json");
    view1.loop(true);
    view1.useHardwareAcceleration(true);
    view1.setRepeatMode(ValueAnimator.RESTART);
    view1.setRepeatCount(ValueAnimator.INFINITE);

    view1.playAnimation();

    // 上报指引显示
    StatisticsReporter.report("itemGuideShow");
  }

  @Override
  public void initListener(View view) {
    view.findViewById(R.id.lottie_guide).setOnClickListener(v -> {
      dismissAllowingStateLoss();
    });
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // -1 is MATCH_PARENT for both dimensions, and a zero dim amount leaves the screen behind
        // undarkened.
        window.setLayout(-1, -1);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.0F;
        window.setAttributes(layoutParams);
      }

      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
    }

  }

  @Override
  public void initData() {

  }
}
