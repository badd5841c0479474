/** Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAImageView: an animation player view; the stand-in draws no frames (the player is not served). */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plays an {@link SVGAVideoEntity} a number of times. The stand-in draws no frames: a started
 * animation with a loop count finishes at once, calling {@link SVGACallback#onFinished()} on the
 * main thread. A loop count of 0 or less repeats for ever, so it never finishes.
 */
public class SVGAImageView extends ImageView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int loops;
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    /**
     * Plays the animation set with {@link #setVideoItem}; nothing happens without one.
     */
    public void startAnimation() {
        if (videoItem == null || loops <= 0) {
            return;
        }
        final SVGACallback listener = callback;
        // This fires onFinished once, with no frames drawn and no onStep calls; SVGAPlayer calls
        // it only after the last loop has played.
        handler.post(() -> {
            if (listener != null) {
                listener.onFinished();
            }
        });
    }
}
