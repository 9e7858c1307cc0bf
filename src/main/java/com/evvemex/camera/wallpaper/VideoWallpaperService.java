package com.evvemex.camera.wallpaper;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import defaultpackage.WallpaperManagerHelper;

/**
 * The video wallpaper: plays the applied video, or in the chooser's preview the pending one,
 * looping and muted, while the wallpaper is visible.
 */
public class VideoWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        private MediaPlayer mPlayer;
        private boolean mPrepared;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            WallpaperManagerHelper helper = WallpaperManagerHelper.getInstance();
            String path = isPreview() && helper.getPendingWallpaper().videoPath != null
                    ? helper.getPendingWallpaper().videoPath : helper.getVideoPath();
            if (TextUtils.isEmpty(path)) {
                return;
            }
            mPlayer = new MediaPlayer();
            try {
                mPlayer.setSurface(holder.getSurface());
                mPlayer.setDataSource(path);
                mPlayer.setLooping(true);
                mPlayer.setVolume(0f, 0f);
                mPlayer.setOnPreparedListener(player -> {
                    mPrepared = true;
                    if (isVisible()) {
                        player.start();
                    }
                });
                mPlayer.prepareAsync();
            } catch (Exception e) {
                release();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (mPlayer == null || !mPrepared) {
                return;
            }
            if (visible) {
                mPlayer.start();
            } else {
                mPlayer.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            release();
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            release();
            super.onDestroy();
        }

        private void release() {
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
                mPrepared = false;
            }
        }
    }
}
