/** Stand-in for HMS ML Kit's com.huawei.hms.mlsdk.common.MLFrame: an image handed to an analyzer (the kit is not served). */
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;

/**
 * One image to analyze, with the recognition mode the caller asks for.
 */
public class MLFrame {

    private final Bitmap bitmap;
    private int recMode;

    private MLFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static MLFrame fromBitmap(Bitmap bitmap) {
        return new MLFrame(bitmap);
    }

    public void setRecMode(int recMode) {
        this.recMode = recMode;
    }

    /** The frame's image; null when it was made from none. */
    public Bitmap readBitmap() {
        return bitmap;
    }
}
