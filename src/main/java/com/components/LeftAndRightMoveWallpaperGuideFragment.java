/*
 * Shows the wallpaper swipe guide, a looping Lottie animation from the guide_wallpaper assets, in
 * a dialog that fills the window without dimming. The animation sits marginTop pixels from the
 * top. Back presses are consumed and outside touches do not cancel the dialog, but tapping the
 * animation dismisses it. Building the view reports the itemGuideShow statistic.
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
 * 壁纸左滑右滑指引
 */
public class LeftAndRightMoveWallpaperGuideFragment extends BaseDialogFragment {

  public static LeftAndRightMoveWallpaperGuideFragment newInstance(int marginTop) {
    LeftAndRightMoveWallpaperGuideFragment fragment = new LeftAndRightMoveWallpaperGuideFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("marginTop", marginTop);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_left_right_move_wallpaper_guide_layout;
  }

  @Override
  public void initView(View view) {
    // 屏蔽返回键
    DialogInterface.OnKeyListener keyListener = (dialogInterface, i, keyEvent) -> {
      if (i == KeyEvent.KEYCODE_BACK) {
        return true;
      }
      return false;
    };
    // Returning true for the back key consumes it before the dialog reacts, while other keys pass
    // on.
    getDialog().setOnKeyListener(keyListener);


    LottieAnimationView view1 = view.findViewById(R.id.lottie_guide);

    // Arguments exist only when the fragment was created by newInstance.
    int marginTop = getArguments().getInt("marginTop");

    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view1.getLayoutParams();
    int padding = DisplayUtils.dp2px(12.0F);
    // The width is the screen width minus 24 dp in total, and the height keeps a 336:140 ratio,
    // e.g. a width of 672 gives a height of 280.
    int width = DisplayUtils.getScreenWidth() - padding * 2;
    params.width = width;
    params.height = width * 140 / 336;
    params.topMargin = marginTop;
    view1.setLayoutParams(params);
    view1.setImageAssetsFolder("guide_wallpaper/images");
    view1.setAnimation("guide_wallpaper/data.json");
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
    // dismissAllowingStateLoss lets the tap close the dialog even after the host has saved its
    // state.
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
        window.setLayout(-1, -1);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.0F;
        window.setAttributes(layoutParams);
      }

      // Together with the key listener, these keep back presses and outside touches from closing
      // the dialog.
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
    }

  }

  @Override
  public void initData() {

  }
}
