package com.components;

/**
 * Player set-up. The app plays through the platform's MediaPlayer, which needs none.
 */
public class VideoUtils {
    public static void initIjkPlayer() {
    }
}
