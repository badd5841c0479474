/** Stand-in for HMS Scan Kit's com.huawei.hms.ml.scan.HmsBuildBitmapOption: how a code is drawn (the kit is not served). */
package com.huawei.hms.ml.scan;

import android.graphics.Color;

/**
 * The quiet zone around a drawn code (in modules) and its two colours.
 */
public class HmsBuildBitmapOption {

    public final int margin;
    public final int bitmapColor;
    public final int backgroundColor;

    private HmsBuildBitmapOption(int margin, int bitmapColor, int backgroundColor) {
        this.margin = margin;
        this.bitmapColor = bitmapColor;
        this.backgroundColor = backgroundColor;
    }

    /**
     * Builds options: a margin of 1, black on white.
     */
    public static class Creator {

        private int margin = 1;
        private int bitmapColor = Color.BLACK;
        private int backgroundColor = Color.WHITE;

        public Creator setBitmapMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public Creator setBitmapColor(int color) {
            this.bitmapColor = color;
            return this;
        }

        public Creator setBitmapBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(margin, bitmapColor, backgroundColor);
        }
    }
}
