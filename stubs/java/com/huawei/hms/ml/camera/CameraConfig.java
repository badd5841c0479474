/** Stand-in for HMS ML Kit's com.huawei.hms.ml.camera.CameraConfig: how the kit's camera is to be opened (the kit is not served). */
package com.huawei.hms.ml.camera;

import android.graphics.Point;

/**
 * Camera facing, wished preview size and recording hint.
 */
public class CameraConfig {

    private final int cameraOrientation;
    private final Point cameraExpectSize;
    private final boolean recordingHint;

    private CameraConfig(int cameraOrientation, Point cameraExpectSize, boolean recordingHint) {
        this.cameraOrientation = cameraOrientation;
        this.cameraExpectSize = cameraExpectSize;
        this.recordingHint = recordingHint;
    }

    @Override
    public String toString() {
        return "CameraConfig{orientation=" + cameraOrientation + ", expectSize=" + cameraExpectSize
                + ", recordingHint=" + recordingHint + "}";
    }

    /**
     * Builds a configuration.
     */
    public static class Factory {

        private int cameraOrientation;
        private Point cameraExpectSize;
        private boolean recordingHint;

        public Factory setCameraOrientation(int cameraOrientation) {
            this.cameraOrientation = cameraOrientation;
            return this;
        }

        public Factory setCameraExpectSize(Point cameraExpectSize) {
            this.cameraExpectSize = cameraExpectSize;
            return this;
        }

        public Factory setRecordingHint(boolean recordingHint) {
            this.recordingHint = recordingHint;
            return this;
        }

        public CameraConfig create() {
            return new CameraConfig(cameraOrientation, cameraExpectSize, recordingHint);
        }
    }
}
