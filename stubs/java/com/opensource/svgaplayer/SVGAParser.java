/** Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAParser: loads an animation file (the player is not served). */
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads animation files from the app's assets.
 */
public class SVGAParser {

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    /**
     * Opens the asset; completion gets the animation, or onError when the asset is missing or
     * empty.
     */
    public void decodeFromAssets(String name, ParseCompletion completion) {
        boolean readable;
        try (InputStream in = context.getAssets().open(name)) {
            readable = in.read() != -1;
        } catch (IOException e) {
            readable = false;
        }
        // The completion runs on the calling thread before this method returns; SVGAPlayer decodes
        // the file on a background thread.
        if (readable) {
            completion.onComplete(new SVGAVideoEntity());
        } else {
            completion.onError();
        }
    }

    /**
     * Outcome of a parse.
     */
    public interface ParseCompletion {

        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
