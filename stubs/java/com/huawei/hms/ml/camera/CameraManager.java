/** Stand-in for HMS ML Kit's com.huawei.hms.ml.camera.CameraManager: the device camera, which is not here (the kit is not served). */
package com.huawei.hms.ml.camera;

import android.content.Context;
import android.graphics.Point;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The kit's camera. There is no camera to open: {@link #initCamera} fails as on a device without
 * one, so no preview starts and no frame is ever delivered.
 */
public class CameraManager {

    private final CameraConfig config;

    public CameraManager(Context context, CameraConfig config) {
        this.config = config;
    }

    public void setCameraSizeListener(CameraSizeListener listener) {
    }

    public void setFrameCallback(FrameCallback callback) {
    }

    /**
     * Opens the camera onto the surface; always fails here.
     */
    public void initCamera(SurfaceHolder holder) throws IOException {
        throw new IOException("No camera on this device (" + config + ")");
    }

    public void preSetCameraCallback() {
    }

    public void startPreview() {
    }

    public void stopPreview() {
    }

    public void requestPreviewFrame() {
    }

    public void requestFocus(int delayMillis) {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * Receives preview frames (NV21).
     */
    public interface FrameCallback {
        void onFrame(byte[] data);
    }

    /**
     * Told the preview size the camera chose.
     */
    public interface CameraSizeListener {
        void postPreviewSize(Point size);
    }
}
