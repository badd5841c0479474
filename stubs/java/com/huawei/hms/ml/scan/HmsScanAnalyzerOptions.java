/** Stand-in for HMS Scan Kit's com.huawei.hms.ml.scan.HmsScanAnalyzerOptions: what a scan looks for (the kit is not served). */
package com.huawei.hms.ml.scan;

/**
 * The code format to look for ({@link HmsScan#ALL_SCAN_TYPE} for any) and whether the image is a
 * still photo (read with more effort) rather than a camera frame.
 */
public class HmsScanAnalyzerOptions {

    public final int mode;
    public final boolean photoMode;

    private HmsScanAnalyzerOptions(int mode, boolean photoMode) {
        this.mode = mode;
        this.photoMode = photoMode;
    }

    /**
     * Builds options: any format, camera frames.
     */
    public static class Creator {

        private int mode = HmsScan.ALL_SCAN_TYPE;
        private boolean photoMode;

        public Creator setHmsScanTypes(int type) {
            this.mode = type;
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(mode, photoMode);
        }
    }
}
