/*
 * Expandable card with an image, a title and text split across two TextViews: the first shows as
 * much as fits its height and the second holds the rest, shown only while expanded. setContent
 * waits for the first TextView's layout to find how many lines fit, then cuts the string after a
 * separator near the end of the last visible line. startAnimation expands or collapses by
 * animating this layout's height and rotates the passed view by 180 degrees. The collapsed height
 * used when closing is the one measured by the last expand.
 */
package com.components;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.blingbling.show.R;

public class ImageTextView extends ConstraintLayout {

    public TextView mTvContent1;

    public TextView mTvContent2;

    public ImageView mImageView;

    public TextView mTvTitle;

    //收起状态
    public int mType = -1;
    //控件高度
    public int collapsedHeight;



    //动画执行时间
    public long mDuration = 300;
    //初始化文本行数
    public int maxLines = 3;
    //动画差值器
    public TimeInterpolator closeInterpolator;
    //动画差值器
    public TimeInterpolator expandInterpolator;


    public ImageTextView(Context context) {
        super(context);
        closeInterpolator = new AccelerateDecelerateInterpolator();
        expandInterpolator = new AccelerateDecelerateInterpolator();
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 是否是分割符
     */
    private boolean isSeparator(char c) {
        String s = c + "";
        return TextUtils.equals(s, " ") || TextUtils.equals(s, ",") || TextUtils.equals(s, ".")
                || TextUtils.equals(s, "?") || TextUtils.equals(s, "!");
    }


    /**
     * Shrinks from the current measured height to collapsedHeight by rewriting the layout height
     * each frame, and hides the second text only at the end so it stays visible while shrinking.
     */
    private void closeAnimation(final View view) {
        ValueAnimator animator = ValueAnimator.ofInt(getMeasuredHeight(), collapsedHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                int val = (Integer) valueAnimator.getAnimatedValue();
                layoutParams.height = val;
                setLayoutParams(layoutParams);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mTvContent2.setVisibility(GONE);
                // Re-enables the trigger view once the height animation is done.
                view.setEnabled(true);
            }
        });
        animator.setInterpolator(closeInterpolator);
        animator.setDuration(mDuration).start();
        view.animate().rotationBy(180).setDuration(mDuration).start();
    }

    private void expandAnimation(final View view) {
        // Measured at the current width with unbounded height before the second text is made
        // visible, giving the collapsed height; the measure after showing it gives the full target
        // height.
        measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        collapsedHeight = getMeasuredHeight();
        mTvContent2.setVisibility(VISIBLE);
        measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int targetHeight = getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(collapsedHeight, targetHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                int val = (Integer) valueAnimator.getAnimatedValue();
                layoutParams.height = val;
                setLayoutParams(layoutParams);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mTvContent2.setVisibility(VISIBLE);
                view.setEnabled(true);
            }
        });
        animator.setInterpolator(expandInterpolator);
        animator.setDuration(mDuration).start();
        // The trigger view turns half a turn on every expand and every close, so two calls return
        // it to its start angle.
        view.animate().rotationBy(180).setDuration(mDuration).start();
    }


    public boolean isHide() {
        return mType != 0;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflates the card layout into this view; the lookups must run here, before setContent or
        // any setter uses the children.
        View.inflate(getContext(), R.layout.f0, this);
        mImageView = findViewById(R.id.j3);
        mTvTitle = findViewById(R.id.t_);
        mTvContent1 = findViewById(R.id.t8);
        mTvContent2 = findViewById(R.id.t9);

    }

    public void setContent(final String str) {
        if (str == null || TextUtils.isEmpty(str)) {
            return;
        }
        // The first TextView has no size until laid out, so the split waits for a layout pass and
        // removes this listener after one run.
        mTvContent1.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                StaticLayout layout = new StaticLayout(str, mTvContent1.getPaint(),
                        mTvContent1.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.2F, 0.0F, true);
                // Lines that fit, from the view height divided by one line's height; e.g. a 150 px
                // view with 48 px lines gives 3 by integer division.
                maxLines = mTvContent1.getHeight() / (layout.getLineBottom(0) - layout.getLineTop(0));
                int startLineOffset = 0;
                try {
                    // Start of the last visible line: line maxLines-1 when the text is longer,
                    // otherwise the text's own last line; if the lookup throws, 0 is kept.
                    startLineOffset = layout.getLineStart(layout.getLineCount() > maxLines ? maxLines - 1 : layout.getLineCount() - 1);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                TextPaint mPaint = mTvContent1.getPaint();
                // Counts how many characters from that line start fit in one line width.
                int substringEndIndex = mPaint.breakText(str, startLineOffset, str.length(),
                        true, mTvContent1.getWidth(), null);
                // Steps back until the character before the cut is a space, comma, period,
                // question mark or exclamation mark; e.g. start 80 and fit 20 checks index 99, and
                // if index 98 is a space the cut lands at 99. With no separator in that span the
                // count reaches 0 and the cut falls at the line start.
                while (substringEndIndex > 0 && !isSeparator(str.toCharArray()[startLineOffset + substringEndIndex - 1])) {
                    substringEndIndex--;
                }
                // The separator stays at the end of the first part; the second part is empty when
                // the cut lands at the end of the string.
                String strOne = str.substring(0, startLineOffset + substringEndIndex);
                String strTwo = str.substring(startLineOffset + substringEndIndex);
                mTvContent1.setText(strOne);
                mTvContent2.setText(strTwo);
                mTvContent1.removeOnLayoutChangeListener(this);
            }
        });
    }

    public void setIvPalmLine(int resId) {
        mImageView.setImageResource(resId);
    }

    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public void setTitleColor(int color) {
        mTvTitle.setTextColor(color);
    }

    /**
     * Type 0 expands, any other value collapses; the type is stored before animating so isHide
     * reflects it at once.
     */
    public void startAnimation(int type, View view) {
        mType = type;
        if (type == 0) {
            expandAnimation(view);
        } else {
            closeAnimation(view);
        }
    }


}
