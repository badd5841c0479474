/*
 * Plays one audio source at a time through a single shared static MediaPlayer. play reuses the
 * player by resetting it, while stop and release destroy it so the next play builds a new one.
 * currentPath keeps the last source passed to play.
 */
package com.norlarix.pinpintan.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

public class AudioPlayer {

    private static MediaPlayer mediaPlayer;
    private static String currentPath;

    /**
     * 播放音乐
     */
    public static void play(String mp3Url, MediaPlayer.OnCompletionListener completionListener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // The error listener is attached only when the player is created; it resets the player
            // to idle so the next play can set a new source.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mediaPlayer.reset();
                return false;
            });
        } else {
            // Reset returns a reused player to the idle state, which setDataSource requires.
            mediaPlayer.reset();
        }
        try {
            // Stored before setDataSource, so it holds the path even when loading then fails.
            currentPath = mp3Url;
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setDataSource(mp3Url);
            // prepare blocks the calling thread until the source is ready; any exception in these
            // steps is swallowed, leaving nothing playing and no error reported.
            mediaPlayer.prepare(); // might take long! (for buffering, etc)
            mediaPlayer.start();

        } catch (Exception e) {
            //播放音乐出错
        }
    }

    /**
     * 音乐是否正在播放
     */
    public static boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * 释放
     */
    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 停止并释放
     */
    public static void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public static String getCurrentPath() {
        return currentPath;
    }
}
