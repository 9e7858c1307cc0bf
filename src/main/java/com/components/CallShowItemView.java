/*
 * One item in a feed of call-show videos. It shows a show entry's cover, title, author and like
 * count, and hosts a video player view handed in from outside. Taps either change local state (the
 * like toggle, the video/call preview switch) or go out as bus events. onFinishInflate caches
 * every child view the other methods use, and updateBtnText reads mAdapter and mCallShowData, so
 * setData must run before the view is attached. Showing the call preview starts the bouncing
 * answer icon and the preview-button flash and stops the set-button flash; hiding it does the
 * reverse.
 */
package com.components;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telderix.show.R;
import com.zentetec.common.utils.thread.ThreadPool;

import defaultpackage.AppContext;
import defaultpackage.AppPrefs;
import defaultpackage.ImageLoader2;
import defaultpackage.ToastUtil;
import defaultpackage.CallShowManager;
import defaultpackage.CallShowAdapter;
import defaultpackage.StatisticsReporter;
import defaultpackage.ClassifyReviewCache;
import defaultpackage.PermissionEvent;
import defaultpackage.SharedPrefs;
import defaultpackage.AppEventBus;
import defaultpackage.BlurUtil;
import defaultpackage.PreviewModeEvent;

import java.text.NumberFormat;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Registers itself as the player's info listener, so the first rendered frame can reveal the
 * video, and as the one click listener for every button, branching on view id.
 */
public class CallShowItemView extends ConstraintLayout implements IMediaPlayer.OnInfoListener, View.OnClickListener {
    public VideoPlayerView mVideoPlayerView;
    public FrameLayout mVideoParent;
    public ImageView mIvMask;
    public View mVideoPreviewGroup;
    public View mCallPreviewGroup;
    public View mProgressBar;
    public TextView mTvLike;
    public TextView mTvTitle;
    public TextView mTvAuthor;
    public TextView mBtnSet;
    public TextView mBtnSetPre;
    public ImageView mIvLike;
    public TextView mBtnSetWallpaper;
    public TextView mBtnSetLock;
    /**
     * Entry bound by setData. It is sent as the payload of every outgoing event and compared with
     * the adapter's current video URL in updateBtnText.
     */
    public MainClassifyReviewResponse.ShowListBean mCallShowData;
    public CallShowAdapter mAdapter;
    public ImageView mIvShareTips;

    public boolean mLike; // 中间的爱心是否点亮
    public boolean mIsLikeAnim; // 是否正在进行喜悦动画
    public ImageView blurBackground;

    /**
     * Set when either flash drawable starts and cleared when either stops, so both buttons share
     * one flag. While it is set, a tap on a set button sends an extra statistic.
     */
    public boolean mBtnAnim;
    public ImageView ltBtnSet;
    public ImageView ltBtnPreviewSet;

    public View mUnLockAdView;
    /**
     * Locale number format limited to two fraction digits (set in onFinishInflate), used for the
     * like count.
     */
    public NumberFormat mNumberInstance;
    /**
     * True when this entry's video URL equals the adapter's current one. In that case set-button
     * taps do nothing beyond statistics, and the contact tip is not shown.
     */
    public boolean isCurrentCallShow;
    public View mViewAnswer;
    public TranslateAnimation mTranslateAnimation;
    /**
     * Number of full plays since hideSpecialPeopleTips last reset it; the tip can appear during
     * the second play.
     */
    public int mPlayCount;
    /**
     * Latch so the tip is asked for at most once between resets.
     */
    public boolean mShowTips;
    public boolean isFromCustomizeFragment;
    /**
     * Edge detector for the end of a play. Many progress callbacks above 0.99 still count as one
     * play; the flag clears once progress drops back.
     */
    public boolean mPlayFinish;
    public ImageView mGuideView;

    /**
     * All constructors funnel into the three-argument one, which does no setup; child lookups wait
     * for onFinishInflate.
     */
    public CallShowItemView(Context context) {
        this(context, null);
    }

    public CallShowItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallShowItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        // Caches the children and wires this view as click listener for each tappable child and
        // for the item itself, so taps on empty space also reach onClick.
        super.onFinishInflate();
        mVideoParent = findViewById(R.id.fl_video_parent);
        mIvMask = findViewById(R.id.iv_mask);
        mVideoPreviewGroup = findViewById(R.id.group_video_preview);
        mCallPreviewGroup = findViewById(R.id.group_call_preview);
        mTvLike = findViewById(R.id.btn_like);
        mIvLike = findViewById(R.id.iv_like);
        mViewAnswer = findViewById(R.id.iv_answer);
        mTvTitle = findViewById(R.id.tv_title);
        mTvAuthor = findViewById(R.id.tv_author);
        mProgressBar = findViewById(R.id.progressBar);
        mBtnSet = findViewById(R.id.btn_set);
        mBtnSetPre = findViewById(R.id.btn_preview_set);
        mBtnSetWallpaper = findViewById(R.id.btn_wallpaper);
        mBtnSetLock = findViewById(R.id.btn_lock);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_set_voice).setOnClickListener(this);
        mBtnSetLock.setOnClickListener(this);

        mBtnSet.setOnClickListener(this);
        mBtnSetPre.setOnClickListener(this);
        findViewById(R.id.btn_preview).setOnClickListener(this);

        findViewById(R.id.iv_like).setOnClickListener(this);
        mIvShareTips = findViewById(R.id.iv_share_tips);
        mTvLike.setOnClickListener(this);
        setOnClickListener(this);
        mUnLockAdView = findViewById(R.id.rl_unlock_ad_view);
        findViewById(R.id.tv_unlock).setOnClickListener(this);
        blurBackground = findViewById(R.id.blur_background);
        mGuideView = findViewById(R.id.iv_guide);
        ltBtnSet = findViewById(R.id.lt_btn_set);
        ltBtnPreviewSet = findViewById(R.id.lt_btn_preview_set);
        mBtnSetWallpaper.setOnClickListener(this);

        // Like counts are shown in units of ten thousand, e.g. 12345 / 10000 = 1.2345, formatted
        // as "1.23".
        mNumberInstance = NumberFormat.getNumberInstance();
        mNumberInstance.setMaximumFractionDigits(2);
    }

    public MainClassifyReviewResponse.ShowListBean getCallShowData() {
        return mCallShowData;
    }

    /**
     * 来电秀 加载完成 取消屏蔽缩略图
     */
    public void showMaskView(boolean isShow) {
        // The change runs 200 ms later. true shows the spinner and an opaque cover; false hides
        // the spinner and fades the cover out over 100 ms. Queued calls are not cancelled, so they
        // run in the order made.
        postDelayed(() -> {
            if (mIvMask != null) {
                if (isShow) {
                    mProgressBar.setVisibility(VISIBLE);
                    mIvMask.setAlpha(1f);
                } else {
                    mProgressBar.setVisibility(GONE);
                    mIvMask.animate().alpha(0f).setDuration(100).start();
                }
            }
        }, 200);
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        // Only the video-rendering-start code matters: the first drawn frame is the cue to fade
        // the cover.
        if (i == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            showMaskView(false);
        }
        return false;
    }

    public void setVideoPlayerView(VideoPlayerView videoPlayerView) {
        // Adds the given player to the video container at full size, hides the share tip and
        // installs a progress listener. It then restarts the set-button flash and resets the tip
        // counters, so counting starts fresh for this item.
        mVideoPlayerView = videoPlayerView;
        mVideoParent.addView(mVideoPlayerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (mIvShareTips != null) {
            mIvShareTips.setVisibility(GONE);
        }
        mVideoPlayerView.setOnVideoProgressUpdateListener(new VideoPlayerView.OnVideoProgressListener() {
            @Override
            public void onProgress(float currentProgress, long currentPosition) {
                // While the hot flag is on, progress is ignored entirely: no plays are counted and
                // no tip appears.
                if (AppPrefs.isCallShowHot()) {
                    return;
                }
                // Trace: the first play ends and mPlayCount becomes 1; once the second play
                // reaches position 3000, the tip is requested once.
                if (mPlayCount == 1 && currentPosition >= 3000 && !mShowTips) {
                    mShowTips = true;
                    showSpecialPeopleTips();
                }
                // e.g. progress 0.995 sets mPlayFinish and counts a play; further 0.997 callbacks
                // are skipped; looping back to 0.01 clears the flag for the next play.
                if (currentProgress > 0.99) {
                    if (!mPlayFinish) {
                        mPlayFinish = true;
                        mPlayCount++;
                    }
                } else {
                    mPlayFinish = false;
                }
            }
        });
        btnSetShowPlayAnim();
        hideSpecialPeopleTips();
    }

    public void setData(boolean isFirstItem, MainClassifyReviewResponse.ShowListBean item, CallShowAdapter adapter) {
        mCallShowData = item;
        mAdapter = adapter;
        ImageLoader2.with(this)
                .crossFade()
                .load(item.getCoverUrl())
                .centerCrop()
                .into(mIvMask);

        // Runs after mAdapter and mCallShowData are assigned, since it reads both.
        updateBtnText();

        mTvTitle.setText(item.getTitle());
        mTvAuthor.setText(item.getAuthor());
        // Above 1000 (over ten million likes) the fraction is dropped by the int cast: 15,000,000
        // → 1500 → "1,500" with grouping in an English locale.
        float v = item.getLikeCount() / 10000f;
        String format = mNumberInstance.format(v);
        if (v > 1000) {
            format = mNumberInstance.format((int) (v));
        }

        mTvLike.setText(format + "万");
        // Liked state comes from cache membership by video URL and is applied without animation.
        mLike = ClassifyReviewCache.getInstance().containsVideoUrl(item.getVideoUrl());
        setLike(false);
        setCallPreviewGroupVisible(isFirstItem);
    }

    public void setFromCustomizeFragment() {
        isFromCustomizeFragment = true;
    }

    /**
     * The cached drawing is copied into a new bitmap before the cache is destroyed, because
     * destroyDrawingCache recycles the view's own bitmap. The copy is then blurred with radius 25.
     * width and height only reject non-positive sizes; they do not scale the result.
     */
    public Bitmap getViewBlurBitmap(View view, int width, int height) {
        if (null == view) {
            return null;
        }
        if (width > 0 && height > 0) {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();
            if (bitmap == null) {
                return null;
            }

            bitmap = Bitmap.createBitmap(bitmap);
            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(false);
            bitmap = BlurUtil.blur(AppContext.getContext(), bitmap, 25);
            return bitmap;
        } else {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps during the like animation are dropped. Otherwise the state toggles and animates,
        // and saving to the cache is debounced: any pending write is removed, the latest state is
        // snapshotted, and the write is reposted 500 ms out. Liking then unliking within 500 ms
        // runs only the remove.
        if (v.getId() == R.id.btn_like || v.getId() == R.id.iv_like) {
            if (mIsLikeAnim) {
                return;
            }
            mLike = !mLike;

            // 设置中间的喜欢动画
            setLike(true);

            // The flag defaults to true, so only the first like tap ever shows the tip.
            if (SharedPrefs.get().getBoolean("sp_first_like", true)) {
                ToastUtil.showToast(R.string.like_tip);
                SharedPrefs.get().putBoolean("sp_first_like", false);
            }
            ThreadPool.removeCallbacks(mLikeRunnable);
            mLikeData = mCallShowData;
            mLikeState = mLike;
            ThreadPool.postDelayed(mLikeRunnable, 500);
            StatisticsReporter.report("CallshowFavBtnClick", new String[]{"collectResult", mLike ? "collect" : "uncollect"});
        } else if (v.getId() == R.id.btn_set || v.getId() == R.id.btn_preview_set) {
            if (mBtnAnim) {
                StatisticsReporter.report("CallshowBtnBrClick");
            }
            if (findViewById(R.id.tv_special_people_tips).getVisibility() == View.VISIBLE) {
                StatisticsReporter.report("ContactIconClick");
            }
            if (AppPrefs.isCallShowHot()) {
                AppPrefs.resetCallShowHot();
                btnSetShowStopAnim();
                btnPreviewShowStopAnim();
            }
            if (isCurrentCallShow) {
                return;
            }
            AppEventBus.getDefault().post(new PermissionEvent(mCallShowData, true, true, v.getId() == R.id.btn_preview_set ? true : false));
            hideSpecialPeopleTips();
        } else if (v.getId() == R.id.btn_preview || v.getId() == R.id.call_show_item) { // 切换视频预览和电话预览
            // The event carries the new mode: true when the call preview has just become visible.
            if (mCallPreviewGroup != null) {
                int previewNewState = mCallPreviewGroup.getVisibility();
                if (previewNewState == VISIBLE) { // 取消正在预览中的状态
                    mCallPreviewGroup.setVisibility(GONE);
                    stopAnswerAnim();
                    mVideoPreviewGroup.setVisibility(VISIBLE);
                } else { // 开始预览
                    mCallPreviewGroup.setVisibility(VISIBLE);
                    startAnswerAnim();
                    mVideoPreviewGroup.setVisibility(GONE);
                    StatisticsReporter.report("CallshowPreviewBtnClick");
                }
                // 预览模式通知改变
                AppEventBus.getDefault().post(new PreviewModeEvent(previewNewState != VISIBLE));
            }
        } else if (v.getId() == R.id.btn_wallpaper) {
            // Each function button sends its own code (0 to 4) with the entry; receivers elsewhere
            // act on it.
            AppEventBus.getDefault().post(new ShowFuncClickEvent(0, mCallShowData));
        } else if (v.getId() == R.id.btn_lock) {
            AppEventBus.getDefault().post(new ShowFuncClickEvent(1, mCallShowData));
        } else if (v.getId() == R.id.btn_share) {
            // Sharing also hides the share tip and records the share before posting.
            mIvShareTips.setVisibility(GONE);
            CallShowManager.recordShare();
            AppEventBus.getDefault().post(new ShowFuncClickEvent(2, mCallShowData));
        } else if (v.getId() == R.id.btn_set_voice) {
            AppEventBus.getDefault().post(new ShowFuncClickEvent(3, mCallShowData));
        } else if (v.getId() == R.id.tv_unlock || v.getId() == R.id.iv_guide) {
            // 解锁动画，点击那个按钮
            AppEventBus.getDefault().post(new ShowFuncClickEvent(4, mCallShowData));
        }
    }

    /**
     * Acts only on a change of state, so repeated calls do not restart the answer bounce or swap
     * the flashes again.
     */
    public void setCallPreviewGroupVisible(boolean isFirstItem) {
        if (isFirstItem && mCallPreviewGroup.getVisibility() != VISIBLE) {
            mCallPreviewGroup.setVisibility(VISIBLE);
            startAnswerAnim();
            mVideoPreviewGroup.setVisibility(GONE);
        } else if (!isFirstItem && mCallPreviewGroup.getVisibility() == VISIBLE) {
            mCallPreviewGroup.setVisibility(GONE);
            stopAnswerAnim();
            mVideoPreviewGroup.setVisibility(VISIBLE);
        }
    }

    /**
     * This reads the state saved by the latest tap when it runs, so only the latest state is stored.
     */
    private MainClassifyReviewResponse.ShowListBean mLikeData;
    /**
     * Snapshot of mLike taken at tap time. It is kept apart from mLike because setData and
     * unlike() change mLike without scheduling a write.
     */
    private boolean mLikeState;

    /**
     * Runs on ThreadPool 500 ms after the last tap and adds or removes the snapshotted entry.
     */
    public Runnable mLikeRunnable = () -> {
        if (mLikeState) {
            ClassifyReviewCache.getInstance().addVideo(mLikeData);
        } else {
            ClassifyReviewCache.getInstance().removeVideo(mLikeData);
        }
    };

    /**
     * 设置是否喜欢的状态
     */
    private void setLike(boolean withAnim) {
        // Only turning a like on animates: shrink to zero at half alpha over 300 ms, then swap the
        // icon and overshoot back to full size over 600 ms. mIsLikeAnim clears only when the grow
        // ends. Every other call resets scale, alpha and icon at once and clears the flag.
        if (withAnim && mLike) {
            mIsLikeAnim = true;
            // 先缩小，然后弹性放大
            mIvLike.animate()
                    .alpha(0.5f)
                    .scaleX(0.0f)
                    .scaleY(0.0f)
                    .setInterpolator(new AccelerateInterpolator())
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (mIvLike == null) {
                                return;
                            }
                            // ViewPropertyAnimator keeps its listener for later animations, so it
                            // is cleared before the next stage; otherwise this callback would fire
                            // again when the grow ends.
                            mIvLike.animate().setListener(null);
                            // If mLike was turned off during the shrink, the grow stage is
                            // skipped.
                            if (mLike) {
                                mIvLike.setImageResource(R.drawable.ic_collect_select);
                                mIvLike.setAlpha(1f);
                                mIvLike.animate()
                                        .scaleX(1.f)
                                        .scaleY(1.f)
                                        .setInterpolator(new OvershootInterpolator(4.0f))
                                        .setDuration(600)
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                if (mIvLike == null) {
                                                    return;
                                                }
                                                mIsLikeAnim = false;
                                                mIvLike.animate().setListener(null);
                                            }
                                        })
                                        .start();
                            }
                        }
                    })
                    .start();
        } else {
            mIsLikeAnim = false;
            mIvLike.setAlpha(1f);
            mIvLike.setScaleX(1f);
            mIvLike.setScaleY(1f);
            mIvLike.setImageResource(mLike ? R.drawable.ic_collect_select : R.drawable.ic_collect_unselcet);
        }

    }

    /**
     * 取消对这个视频的喜欢
     */
    public void unlike() {
        // Cancels any running like animation first, so its end callback cannot select the icon
        // again. The cache is not touched here.
        mLike = false;
        mIvLike.animate().cancel();
        setLike(false);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the bounce and flashes and resets the tip counters before detaching.
        stopAnswerAnim();
        hideSpecialPeopleTips();
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        // Refreshes the button label, since the current show may have changed while detached. It
        // reapplies the adapter's preview mode and restarts the bounce, which detaching stopped.
        super.onAttachedToWindow();
        updateBtnText();
        if (mAdapter != null) {
            setCallPreviewGroupVisible(mAdapter.isCallPreviewVisible());
        }
        if (mCallPreviewGroup != null && mCallPreviewGroup.getVisibility() == VISIBLE) {
            startAnswerAnim();
        }
    }

    public void updateBtnText() {
        // 如果当前的是系统的来电秀，那么按钮改名字
        if (!TextUtils.isEmpty(mAdapter.getCurrentVideoUrl())&&TextUtils.equals(mCallShowData.getVideoUrl(), mAdapter.getCurrentVideoUrl())) {
            mBtnSet.setText(R.string.current_call_show);
            mBtnSetPre.setText(R.string.current_call_show);
            isCurrentCallShow = true;
            // Also clears the hot flag and hides the tips, so a current show never flashes or
            // prompts.
            btnSetShowStopAnim(); // 设置过了，不再闪烁
            AppPrefs.resetCallShowHot();
            hideSpecialPeopleTips();
        } else {
            mBtnSet.setText(R.string.set_call_show);
            mBtnSetPre.setText(R.string.set_call_show);
            isCurrentCallShow = false;
        }
    }

    /**
     * The animation is built once and reused: it moves the icon up 100 px and back, 200 ms each
     * way, repeating forever. Starting it also swaps which button flashes.
     */
    private void startAnswerAnim() {
        if (mViewAnswer == null) {
            return;
        }
        if (mTranslateAnimation == null) {
            mTranslateAnimation = new TranslateAnimation(0, 0, 0, -100);
            mTranslateAnimation.setInterpolator(new AccelerateInterpolator());
            mTranslateAnimation.setDuration(200);
            mTranslateAnimation.setRepeatCount(Animation.INFINITE);
            mTranslateAnimation.setRepeatMode(Animation.REVERSE);
        }
        mViewAnswer.startAnimation(mTranslateAnimation);
        btnPreviewShowPlayAnim();
        btnSetShowStopAnim();
    }

    private void stopAnswerAnim() {
        // Does nothing until a first start has created the animation.
        if (mTranslateAnimation != null) {
            mTranslateAnimation.cancel();
            mViewAnswer.clearAnimation();
            btnPreviewShowStopAnim();
            btnSetShowPlayAnim();
        }
    }

    /**
     *  show Btn shake animation
     */
    public void btnPreviewShowPlayAnim() {
        // Suppressed while the "sp_show_guide_up" flag still holds its default of true. When the
        // hot flag is set the flash drawable runs; otherwise the plain button background is
        // applied.
        if (SharedPrefs.get().getBoolean("sp_show_guide_up", true)) {
            return;
        }
        if (AppPrefs.isCallShowHot()) {
            ltBtnPreviewSet.setVisibility(VISIBLE);
            AnimationDrawable animation = (AnimationDrawable) ltBtnPreviewSet.getBackground();
            if (animation != null) {
                animation.start();
                mBtnAnim = true;
            }
        }else {
            ltBtnPreviewSet.setVisibility(INVISIBLE);
            mBtnSetPre.setBackgroundResource(R.drawable.bg_shape_customize_call_show_btn);
        }
    }

    public void btnSetShowPlayAnim() {
        // Same gating as the preview button, plus skipped on the customize screen. It also reports
        // each flash shown.
        if (isFromCustomizeFragment) {
            return;
        }
        if (SharedPrefs.get().getBoolean("sp_show_guide_up", true)) {
            return;
        }
        if (AppPrefs.isCallShowHot()) {
            ltBtnSet.setVisibility(VISIBLE);
            AnimationDrawable animation = (AnimationDrawable) ltBtnSet.getBackground();
            if (animation != null) {
                animation.start();
                mBtnAnim = true;
                StatisticsReporter.report("CallshowBtnBrShow");
            }
        } else {
            mBtnSet.setBackgroundResource(R.drawable.bg_shape_customize_call_show_btn);
            ltBtnSet.setVisibility(INVISIBLE);
        }
    }

    public void btnSetShowStopAnim() {
        // Can be called when nothing is running; it always leaves the flash hidden and the plain
        // background applied.
        AnimationDrawable animation = (AnimationDrawable) ltBtnSet.getBackground();
        if (animation != null) {
            animation.stop();
            mBtnAnim = false;
        }
        ltBtnSet.setVisibility(INVISIBLE);
        mBtnSet.setBackgroundResource(R.drawable.bg_shape_customize_call_show_btn);
    }

    private void btnPreviewShowStopAnim() {
        AnimationDrawable animation = (AnimationDrawable) ltBtnPreviewSet.getBackground();
        if (animation != null) {
            animation.stop();
            mBtnAnim = false;
        }
        ltBtnPreviewSet.setVisibility(INVISIBLE);
        mBtnSetPre.setBackgroundResource(R.drawable.bg_shape_customize_call_show_btn);
    }

    public void hideAllPreview() {
        // Hides both preview groups and stops both flashes, leaving no preview mode visible.
        mVideoPreviewGroup.setVisibility(GONE);
        mCallPreviewGroup.setVisibility(GONE);
        btnSetShowStopAnim();
        btnPreviewShowStopAnim();
    }

    private void showGuide() {
        // Starts the guide's background frame animation after making the guide visible.
        if (mGuideView != null) {
            mGuideView.setVisibility(VISIBLE);
            AnimationDrawable background = (AnimationDrawable) mGuideView.getBackground();
            if (background != null) {
                background.start();
            }
        }
    }

    private void hideSpecialPeopleTips() {
        // Zeroing the counters makes the next player count plays from scratch. Alpha is set to 0
        // so a later show fades in from transparent.
        mPlayCount = 0;
        mShowTips = false;
        mShowTips = false;
        findViewById(R.id.iv_special_people_tips_bg).setVisibility(GONE);
        findViewById(R.id.iv_special_people_tips_bg).animate().alpha(0f);

        findViewById(R.id.tv_special_people_tips).setVisibility(GONE);
        findViewById(R.id.tv_special_people_tips).animate().alpha(0f);
    }

    private void showSpecialPeopleTips() {
        if (isFromCustomizeFragment) {
            return;
        }
        // Shown once across all items through CallShowManager's flag, and never for the current
        // show or on the customize screen.
        if (!isCurrentCallShow && !CallShowManager.isTipsShown()) {
            CallShowManager.markTipsShown();
            findViewById(R.id.iv_special_people_tips_bg).setVisibility(VISIBLE);
            findViewById(R.id.iv_special_people_tips_bg).animate().alpha(1f).setDuration(300).start();

            findViewById(R.id.tv_special_people_tips).setVisibility(VISIBLE);
            findViewById(R.id.tv_special_people_tips).animate().alpha(1f).setDuration(300).start();
            StatisticsReporter.report("ContactIconShow");
        }
    }

    private void hideGuide() {
        // Stops the guide's frame animation and hides the guide, only if it is visible.
        if (mGuideView != null && mGuideView.getVisibility() == VISIBLE) {
            AnimationDrawable background = (AnimationDrawable) mGuideView.getBackground();
            if (background != null) {
                background.stop();
            }
            mGuideView.setVisibility(GONE);
        }
    }

    public boolean isUnLockAdViewVisible() {
        if (mUnLockAdView != null && mUnLockAdView.getVisibility() == VISIBLE) {
            return true;
        }
        return false;
    }

    public void hideLockAdView() {
        // Also drops any touch listener on the panel.
        if (mUnLockAdView != null) {
            mUnLockAdView.setVisibility(GONE);
            mUnLockAdView.setOnTouchListener(null);
        }
    }

    public void hideSetBtn() {
        // Hides the set, like, share and preview buttons. The preview-screen set button stays but
        // gets a different background.
        if (mBtnSet != null) {
            mBtnSet.setVisibility(GONE);
        }
        if (mIvLike != null) {
            mIvLike.setVisibility(GONE);
        }
        if (mTvLike != null) {
            mTvLike.setVisibility(GONE);
        }
        if (findViewById(R.id.btn_share) != null) {
            findViewById(R.id.btn_share).setVisibility(GONE);
        }
        if (findViewById(R.id.btn_preview) != null) {
            findViewById(R.id.btn_preview).setVisibility(GONE);
        }
        if (mBtnSetPre != null) {
            mBtnSetPre.setBackgroundResource(R.drawable.bg_customize_call_show_preview_btn);
        }

    }

}
