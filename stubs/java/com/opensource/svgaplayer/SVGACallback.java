/** Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGACallback: told how an animation plays (the player is not served). */
package com.opensource.svgaplayer;

/**
 * Events of an {@link SVGAImageView}'s animation.
 */
public interface SVGACallback {

    /** The animation played all its loops. */
    void onFinished();

    void onPause();

    /** The animation reached a frame; percentage is its share of the whole. */
    void onStep(int frame, double percentage);
}
