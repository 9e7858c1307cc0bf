package com.components;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.File;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Plays one video on a TextureView, scaled to fill the view. The view may move between parents
 * while it plays. A path may be http(s), file://, content://, an absolute path, or a bundled asset
 * ("cache_videos/x.mp4" or "file:///android_asset/x.mp4").
 */
public class VideoPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static final long PROGRESS_INTERVAL = 200;

    public interface OnVideoPrepareListener {
        void onPrepared();
    }

    public interface OnVideoProgressListener {
        void onProgress(float progress, long position);
    }

    private final TextureView mTextureView;
    private Surface mSurface;
    private IMediaPlayer mPlayer;
    private String mPath;
    private boolean mLooping;
    private boolean mMute;
    private boolean mPrepared;
    private boolean mWantPlay;
    private int mType;
    private String mVideoSort;
    private OnVideoPrepareListener mPrepareListener;
    private OnVideoProgressListener mProgressListener;
    private IMediaPlayer.OnInfoListener mInfoListener;

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && mPrepared) {
                long duration = mPlayer.getDuration();
                if (mProgressListener != null && duration > 0 && mPlayer.isPlaying()) {
                    long position = mPlayer.getCurrentPosition();
                    mProgressListener.onProgress(position / (float) duration, position);
                }
                postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public VideoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public IMediaPlayer newIMediaPlayer() {
        return new AndroidMediaPlayer();
    }

    public void setVideoPath(String path) {
        destroy();
        mPath = path;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mPlayer != null) {
            mPlayer.setLooping(looping);
        }
    }

    public void setMute(boolean mute) {
        mMute = mute;
        if (mPlayer != null) {
            mPlayer.setVolume(mute ? 0 : 1, mute ? 0 : 1);
        }
    }

    public void setType(int type) {
        mType = type;
    }

    public void setVideoSort(String videoSort) {
        mVideoSort = videoSort;
    }

    public void setOnVideoPrepareListener(OnVideoPrepareListener listener) {
        mPrepareListener = listener;
    }

    public void setOnVideoProgressUpdateListener(OnVideoProgressListener listener) {
        mProgressListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        mInfoListener = listener;
    }

    /**
     * Opens the path and starts playing once prepared; the prepare listener hears of it after.
     */
    public void prepareAsync() {
        if (mPath == null) {
            return;
        }
        destroy();
        mWantPlay = true;
        IMediaPlayer player = newIMediaPlayer();
        mPlayer = player;
        String asset = mPath.startsWith(ASSET_PREFIX) ? mPath.substring(ASSET_PREFIX.length())
                : mPath.startsWith("/") || mPath.contains("://") ? null : mPath;
        try {
            if (asset != null) {
                try (AssetFileDescriptor afd = getContext().getAssets().openFd(asset)) {
                    player.setDataSource(afd);
                }
            } else if (mPath.startsWith("/")) {
                player.setDataSource(getContext(), Uri.fromFile(new File(mPath)));
            } else {
                player.setDataSource(getContext(), Uri.parse(mPath));
            }
        } catch (Exception e) {
            destroy();
            return;
        }
        player.setLooping(mLooping);
        player.setVolume(mMute ? 0 : 1, mMute ? 0 : 1);
        if (mSurface != null) {
            player.setSurface(mSurface);
        }
        player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                return mInfoListener != null && mInfoListener.onInfo(mp, what, extra);
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                destroy();
                return true;
            }
        });
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (mp != mPlayer) {
                    return;
                }
                mPrepared = true;
                fitVideo();
                if (mWantPlay) {
                    mp.start();
                }
                removeCallbacks(mProgressRunnable);
                post(mProgressRunnable);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mPrepareListener != null && mPlayer == mp) {
                            mPrepareListener.onPrepared();
                        }
                    }
                });
            }
        });
        player.prepareAsync();
    }

    public void resume() {
        mWantPlay = true;
        if (mPlayer != null && mPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
        }
    }

    public void pause() {
        mWantPlay = false;
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    /**
     * Stops and frees the player. The path stays, so prepareAsync can open it again.
     */
    public void destroy() {
        removeCallbacks(mProgressRunnable);
        mPrepared = false;
        if (mPlayer != null) {
            IMediaPlayer player = mPlayer;
            mPlayer = null;
            player.release();
        }
    }

    public void release() {
        destroy();
    }

    /**
     * Scales the video to cover the view, keeping its aspect ratio and cropping the overflow.
     */
    private void fitVideo() {
        int viewWidth = mTextureView.getWidth();
        int viewHeight = mTextureView.getHeight();
        int videoWidth = mPlayer.getVideoWidth();
        int videoHeight = mPlayer.getVideoHeight();
        if (viewWidth == 0 || viewHeight == 0 || videoWidth == 0 || videoHeight == 0) {
            return;
        }
        float scale = Math.max(viewWidth / (float) videoWidth, viewHeight / (float) videoHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight, viewWidth / 2f, viewHeight / 2f);
        mTextureView.setTransform(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPlayer != null && mPrepared) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mPlayer != null) {
                        fitVideo();
                    }
                }
            });
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mPlayer != null) {
            mPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mPlayer != null) {
            mPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
