/*
 * Shows a centered, non-cancelable dialog with a blurred image, a title, a description and two
 * buttons; each button dismisses the dialog and then calls its own listener. showInstance stores
 * the listeners, text resource ids and image path before showing, and initView applies them once
 * the views are bound. Setters called after binding apply their values at once. The image is
 * decoded, scaled and blurred on a background scheduler and set on the main thread. While AppPrefs
 * reports the first result, a frame-animated guide plays; otherwise the yes button pulses in a
 * loop.
 */
package com.components;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blingbling.show.R;

import defaultpackage.AppContext;
import defaultpackage.AppPrefs;
import io.reactivex.disposables.Disposable;
import defaultpackage.DisplayUtils;
import defaultpackage.FastBlur;
import io.reactivex.Observable;
import defaultpackage.BlurUtil;
import defaultpackage.SchedulerProvider2;

public class WatchResultDialog extends BaseDialogFragment {
    @BindView(R.id.tx)
    public TextView mTvTitle;
    @BindView(R.id.sh)
    public TextView mTvDesc;
    @BindView(R.id.cc)
    public TextView mTvYes;
    @BindView(R.id.j8)
    public ImageView mIvResult;
    @BindView(R.id.ik)
    public ImageView mGuideView;
    /**
     * Resource ids for the title, description and yes button at indexes 0, 1 and 2; a value of 0
     * or below leaves the layout's own text in place.
     */
    public int[] mStrings = new int[4];
    public ErrorDialogListener mNoListener;
    public ErrorDialogListener mYesListener;
    public AnimatorSet mBtnAnimatorSet;
    public String mImgPath;
    /**
     * The pending blur load; it is disposed before a new load starts and in onDestroy.
     */
    public Disposable mSubscribe;

    private void loadBlurImg() {
        // Disposing the earlier load means only the bitmap for the latest path reaches the image
        // view.
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
        // decodeFile runs inside fromCallable, so it runs on the subscribe scheduler with the
        // scaling and blur. A null bitmap or any failure goes to the error consumer.
        String path = mImgPath;
        mSubscribe = Observable.fromCallable(() -> BitmapFactory.decodeFile(path))
                .map(bitmap -> {
                    // The bitmap is scaled to a 138 dp square regardless of its aspect ratio, so
                    // the blur works on a small, fixed-size bitmap.
                    int size = DisplayUtils.dp2px(138f);
                    Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                    // On API 18 and higher BlurUtil blurs with radius 50; on older versions
                    // FastBlur uses radius 25.
                    if (Build.VERSION.SDK_INT >= 18) {

                        return BlurUtil.blur(AppContext.getContext(), newBitmap, 50);
                    }
                    return FastBlur.blur(newBitmap, 25, true);
                })
                .compose(SchedulerProvider2.getInstance().ioToMain())
                .subscribe(bitmap -> {
                    // mIvResult is null once the bindings are cleared, so a result that arrives
                    // after the view is gone is dropped.
                    if (mIvResult != null) {
                        mIvResult.setImageBitmap(bitmap);
                    }
                }, throwable -> {
                    // The image stays unset when the file cannot be decoded or blurred.
                });
    }

    public static WatchResultDialog showInstance(
            FragmentActivity activity,
            String imgPath,
            int titleRes,
            int descRes,
            int btnRes,
            ErrorDialogListener yesBtnListener, ErrorDialogListener noBtnListener
    ) {
        // The dialog's views are not bound yet at this point, so setText and setImgPath only store
        // their values and initView applies them later.
        WatchResultDialog dialog = new WatchResultDialog();

        dialog.setYesListener(yesBtnListener);

        dialog.setNoListener(noBtnListener);


        dialog.setText(titleRes, descRes, btnRes);
        dialog.setImgPath(imgPath);
        dialog.show(activity.getSupportFragmentManager(), "ad_dialog");
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.c8;
    }

    @Override
    public void initView(View view) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together with the cancel settings below, this leaves the two buttons as the only way to
        // close the dialog: back presses and outside touches do nothing.
        window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        setCancelable(false);
        if (!TextUtils.isEmpty(mImgPath)) {
            loadBlurImg();
        }
        if (mStrings[0] > 0) {
            mTvTitle.setText(mStrings[0]);
        }
        if (mStrings[1] > 0) {
            mTvDesc.setText(mStrings[1]);
        }
        if (mStrings[2] > 0) {
            mTvYes.setText(mStrings[2]);
        }
        // The guide and the button pulse are alternatives; the flag is reset only in onYesClick,
        // so later dialogs pulse the button instead.
        if (AppPrefs.isFirstToResult()) {
            showGuide();
        } else {
            playBtnAnim();
        }
    }

    public void hideGuide() {
        if (mGuideView.getVisibility() != View.VISIBLE) {
            return;
        }
        // The guide's background must be an AnimationDrawable, or this cast throws.
        AnimationDrawable drawable = (AnimationDrawable) mGuideView.getBackground();
        if (drawable != null) {
            drawable.stop();
        }
    }

    public void showGuide() {
        mGuideView.setVisibility(View.VISIBLE);
        AnimationDrawable drawable = (AnimationDrawable) mGuideView.getBackground();
        if (drawable != null) {
            drawable.start();
        }
    }

    private void playBtnAnim() {
        // The set is built once and reused when this method is called again.
        if (mBtnAnimatorSet == null) {
            float fromSize = 1f;
            // Each cycle scales the button from 1 to 1.15 in 300 ms and back in another 300 ms,
            // which is 600 ms per pulse.
            float toSize = 1.15f;
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", fromSize, toSize);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", fromSize, toSize);
//            获取一个ObjectAnimator实例，设置作用目标对象，以及要变化的属性
            ObjectAnimator shrinkBigger = ObjectAnimator.ofPropertyValuesHolder(mTvYes, scaleX,
                    scaleY);
            shrinkBigger.setDuration(300);

            scaleX = PropertyValuesHolder.ofFloat("scaleX", toSize, fromSize);
            scaleY = PropertyValuesHolder.ofFloat("scaleY", toSize, fromSize);
//            获取一个ObjectAnimator实例，设置作用目标对象，以及要变化的属性
            ObjectAnimator shrinkSmall = ObjectAnimator.ofPropertyValuesHolder(mTvYes, scaleX, scaleY);
            shrinkSmall.setDuration(300);

            mBtnAnimatorSet = new AnimatorSet();
            mBtnAnimatorSet.play(shrinkBigger).before(shrinkSmall);
            mBtnAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Each cycle restarts itself on end, so the pulse keeps looping while the
                    // fragment is user-visible and the button is still bound.
                    if (getUserVisibleHint() && mTvYes != null) {
                        mBtnAnimatorSet.start();
                    }
                }
            });
        }
        mBtnAnimatorSet.start();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void onDestroy() {
        // Disposing here stops a decode that is still running from delivering a bitmap after
        // destroy.
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        hideGuide();
        super.onDestroyView();
        if (mBtnAnimatorSet != null) {
            mBtnAnimatorSet.cancel();
        }
        mYesListener = null;
    }

    /**
     * If the views are already bound the image loads at once; otherwise initView starts the load.
     */
    public void setImgPath(String imgPath) {
        mImgPath = imgPath;
        if (mIvResult != null) {
            loadBlurImg();
        }

    }

    public void setNoListener(ErrorDialogListener noListener) {
        mNoListener = noListener;
    }

    public void setText(int titleRes, int descRes, int btnRes) {
        mStrings[0] = titleRes;
        mStrings[1] = descRes;
        mStrings[2] = btnRes;
        // A non-null title view stands for all three text views being bound.
        if (mTvTitle != null) {
            if (mStrings[0] > 0) {
                mTvTitle.setText(mStrings[0]);
            }
            if (mStrings[1] > 0) {
                mTvDesc.setText(mStrings[1]);
            }
            if (mStrings[2] > 0) {
                mTvYes.setText(mStrings[2]);
            }
        }
    }

    public void setYesListener(ErrorDialogListener yesListener) {
        mYesListener = yesListener;
    }

    @OnClick(R.id.c0)
    public void onNoClick() {
        // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
        // state; the listener runs after the dismiss is requested.
        dismissAllowingStateLoss();
        if (mNoListener != null) {
            mNoListener.onClick();
        }
    }

    @OnClick(R.id.cc)
    public void onYesClick() {
        dismissAllowingStateLoss();
        // Clearing the first-time flag here means only a yes tap ends the guide mode for later
        // dialogs.
        AppPrefs.resetFirstToResult();
        if (mYesListener != null) {
            mYesListener.onClick();
        }
    }


    /**
     * The callback for both buttons; it takes no arguments because each listener is tied to a
     * single button.
     */
    public interface ErrorDialogListener {
        void onClick();
    }
}
