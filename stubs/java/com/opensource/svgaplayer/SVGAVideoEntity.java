/** Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAVideoEntity: a parsed animation (the player is not served). */
package com.opensource.svgaplayer;

/**
 * A parsed animation file. The stand-in decodes no frames, so it holds nothing.
 */
public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
