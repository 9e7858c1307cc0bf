/*
 * Declares playback, surface, volume and lifecycle calls plus three listener interfaces through
 * which a player reports preparation, info events and errors.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;

/**
 * Small replacement for ijkplayer's player interface (not served): the calls VideoPlayerView makes
 * and the callbacks it forwards.
 */
public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    void setDataSource(Context context, Uri uri) throws IOException;

    void setDataSource(AssetFileDescriptor afd) throws IOException;

    void setSurface(Surface surface);

    void setLooping(boolean looping);

    void setVolume(float left, float right);

    void prepareAsync();

    void start();

    void pause();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    void reset();

    void release();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnErrorListener(OnErrorListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
