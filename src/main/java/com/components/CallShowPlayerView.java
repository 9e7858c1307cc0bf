/*
 * A VideoPlayerView whose only change is the player engine, supplied by newIMediaPlayer.
 */
package com.components;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class CallShowPlayerView extends VideoPlayerView {

    public CallShowPlayerView(@NonNull Context context) {
        super(context);
    }

    public CallShowPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call builds a new AndroidMediaPlayer, which wraps the platform MediaPlayer.
     */
    @Override
    public IMediaPlayer newIMediaPlayer() {
        return new AndroidMediaPlayer();
    }
}
