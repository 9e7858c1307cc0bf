/*
 * Shows one wallpaper page in WallPagerDetailActivity. Source type 0 loads a still image into a
 * PhotoView; type 1 moves the activity's single shared video player into this page's layout.
 * newInstance stores the bean and position, onCreate reads them back, and initView builds the
 * content. setUserVisibleHint posts a WallpaperSelectEvent when the page becomes visible and, for
 * videos, attaches the player or pauses it on hide. The item view's tag marks whether the player
 * is attached here (true) or not (null), which stops repeated attaching.
 */
package com.components;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blingbling.show.R;

import defaultpackage.BasePresenter;
import defaultpackage.ImageRequestBuilder;
import defaultpackage.ImageLoader;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import defaultpackage.LogUtil;
import defaultpackage.EventBus;
import defaultpackage.WallpaperSelectEvent;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoPageFragment extends BaseMvpFragment {
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    /**
     * Wallpaper shown on this page. It is null until onCreate reads the arguments.
     */
    public WallPaperBean bean;
    /**
     * Image loaded for source type 0. It is set asynchronously, so it can be null when the page
     * first becomes visible.
     */
    public Drawable mDrawable;
    /**
     * Root view kept for source type 1, so setUserVisibleHint can attach the video player after
     * initView has run.
     */
    public View mItemView;
    public boolean mIsVisibleToUser;
    /**
     * Page index, sent with every WallpaperSelectEvent.
     */
    public int position;

    @Override
    public void showServerApiError() {
    }

    /**
     * Packs the bean, which must be Serializable, and the position into the arguments, so they
     * survive fragment re-creation.
     */
    public static PhotoPageFragment newInstance(WallPaperBean wallpaperBean, int position) {
        PhotoPageFragment fragment = new PhotoPageFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, wallpaperBean);
        args.putInt(ARG_PARAM2, position);
        fragment.setArguments(args);
        return fragment;
    }

    public void onError(Throwable e) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.bean = (WallPaperBean) getArguments().getSerializable(ARG_PARAM1);
            this.position = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ec;
    }

    @Override
    public void initView(View itemView) {
        // Type 0 builds a non-zoomable, center-cropped PhotoView and replaces the layout's
        // children with it.
        if (this.bean.getSrcType() == 0) {
            final PhotoView photoView = new PhotoView(getContext());
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photoView.setZoomable(false);
            photoView.setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {
                @Override
                public void onMatrixChanged(RectF rect) {
                    Bitmap bitmap = photoView.getVisibleRectangleBitmap();
                    if (bitmap != null) {
                        // Let the parent take over swipes only once the image is scrolled to an edge
                        if (rect.top < 1.0f || rect.bottom > bitmap.getHeight() - 1) {
                            photoView.setAllowParentInterceptOnEdge(true);
                        } else {
                            photoView.setAllowParentInterceptOnEdge(false);
                        }
                    }
                }
            });
            // The -1 values are MATCH_PARENT, so the image fills the page in both directions.
            photoView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            // Only a LinearLayout root receives the PhotoView. Any other root is left unchanged,
            // but the image still loads into the detached view.
            if (itemView instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) itemView;
                layout.removeAllViews();
                layout.addView(photoView);
            }
            ((ImageRequestBuilder) ImageLoader.with(this).load(this.bean.getLargeUrl()).placeholder(R.drawable.en)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    PhotoPageFragment.this.mDrawable = resource;
                    photoView.setImageDrawable(resource);
                    // Posts at load time only if the page is already visible. Otherwise
                    // setUserVisibleHint posts once the page is shown and mDrawable is set.
                    if (PhotoPageFragment.this.mIsVisibleToUser) {
                        EventBus.getDefault().post(new WallpaperSelectEvent(PhotoPageFragment.this.position, PhotoPageFragment.this.mDrawable, PhotoPageFragment.this.bean));
                    }
                }
            });
            return;
        }
        if (this.bean.getSrcType() == 1) {
            // Type 1 keeps the root, and attaches now only if the page is visible and the player
            // is not already attached (tag null).
            this.mItemView = itemView;
            if (getUserVisibleHint() && itemView.getTag() == null) {
                addToView(this.mItemView);
            }
        }
    }

    @Override
    public void initListener(View contentView) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void createPresenter(List<BasePresenter> listPresenter) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsVisibleToUser = isVisibleToUser;
        // setUserVisibleHint can run before onCreate has read the arguments, so a null bean skips
        // all handling.
        if (this.bean == null) {
            return;
        }
        LogUtil.debug("test", "=====> setUserVisibleHint(): " + isVisibleToUser + ", " + this.bean.getSrcType() + ", " + this.bean.getLargeUrl());
        if (isVisibleToUser) {
            if (this.bean.getSrcType() == 0) {
                if (this.mDrawable != null) {
                    EventBus.getDefault().post(new WallpaperSelectEvent(this.position, this.mDrawable, this.bean));
                }
            } else if (this.bean.getSrcType() == 1) {
                // Videos post right away with a null drawable, since no still image is loaded for
                // them.
                EventBus.getDefault().post(new WallpaperSelectEvent(this.position, null, this.bean));
                if (this.mItemView != null && this.mItemView.getTag() == null) {
                    addToView(this.mItemView);
                }
            }
        } else if (this.bean.getSrcType() == 1) {
            if (this.mItemView != null) {
                // Clearing the tag on hide lets the next show attach the shared player again.
                this.mItemView.setTag(null);
            }
            FragmentActivity activity = getActivity();
            if (activity instanceof WallPagerDetailActivity) {
                VideoPlayerView videoView = ((WallPagerDetailActivity) activity).getVideoView();
                // The player is shared between pages, so the hidden page pauses it only when it is
                // playing.
                if (videoView != null && videoView.isPlaying()) {
                    videoView.pause();
                }
            }
        }
    }

    /**
     * Moves the activity's shared player into this page and starts preparing it. It does nothing
     * when the activity is not WallPagerDetailActivity or when it has no player.
     */
    private void addToView(View itemView) {
        FragmentActivity activity = getActivity();
        if (activity instanceof WallPagerDetailActivity) {
            WallPagerDetailActivity wallPagerDetailActivity = (WallPagerDetailActivity) activity;
            VideoPlayerView videoView = wallPagerDetailActivity.getVideoView();
            boolean isMute = wallPagerDetailActivity.ismMute();
            if (videoView == null) {
                return;
            }
            // The shared video view can only have one parent at a time
            ViewParent parent = videoView.getParent();
            if (parent != null && (parent instanceof ViewGroup)) {
                ((ViewGroup) parent).removeAllViews();
            }
            if (itemView instanceof LinearLayout) {
                videoView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                LinearLayout layout = (LinearLayout) itemView;
                layout.removeAllViews();
                layout.addView(videoView);
                // Tag true marks the player as attached here, so both initView and
                // setUserVisibleHint skip a second attach.
                itemView.setTag(true);
                LogUtil.debug("test", "=====> initView(): " + getUserVisibleHint() + ", " + this.bean.getSrcType() + ", " + this.bean.getLargeUrl());
                // Loops the large URL and applies the activity's current mute state before the
                // async prepare.
                videoView.setVideoPath(this.bean.getLargeUrl());
                videoView.setLooping(true);
                videoView.setMute(isMute);
                videoView.prepareAsync();
            }
            // Posted even when the root is not a LinearLayout. For videos mDrawable is normally
            // null here.
            EventBus.getDefault().post(new WallpaperSelectEvent(this.position, this.mDrawable, this.bean));
        }
    }
}
