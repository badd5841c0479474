/*
 * Gives the decode thread camera and screen facts drawn from CaptureActivity, ScreenUtils and
 * ViewfinderView, and receives side notices, which it only logs. The framing rect is recomputed
 * from the current display metrics on every call, and the rotation from the display's current
 * rotation, so both follow orientation changes without any stored state. The decode side only
 * needs to call these getters when it needs the values.
 */
package com.huawei.hms.mlplugin.card.icr.cn.decode;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Surface;
import android.view.WindowManager;

import com.huawei.hms.ml.camera.CameraManager;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlplugin.card.icr.cn.CaptureActivity;
import com.huawei.hms.mlplugin.card.icr.cn.utils.ScreenUtils;
import com.huawei.hms.mlplugin.card.icr.cn.view.ViewfinderView;

/**
 * What the decode thread needs to know about the camera and the screen: the frame size, where
 * the card frame is and how far frames must be turned; it is also told which side the analyzer
 * found.
 */
public class DecodeCallback {
    private static final String TAG = "DecodeCallback";

    private final Context context;

    private final CameraManager cameraManager;

    public DecodeCallback(Context context, CameraManager cameraManager) {
        this.context = context;
        this.cameraManager = cameraManager;
    }

    /**
     * The analyzer saw the other side of the card than the one asked for.
     */
    public void onSideChanged(boolean front) {
        SmartLog.i(TAG, "card side detected, front: " + front);
    }

    /**
     * @return the size of the preview frames (waits until the camera has chosen it)
     */
    public Point getPreviewSize() {
        return CaptureActivity.getPreviewSize();
    }

    /**
     * @return the card frame of the viewfinder, in screen pixels
     */
    public Rect getFramingRect() {
        Point size = ScreenUtils.getViewfinderSize(context);
        // Uses the metrics-based viewfinder size rather than the real display size, so the rect
        // lines up with the overlay drawn over the visible screen.
        return ViewfinderView.getFramingRect(size.x, size.y);
    }

    /**
     * @return degrees a camera frame is turned to stand upright on the current display
     */
    public int getRotation() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The result is (90 minus display degrees) mod 360: natural orientation gives 90, 90 gives
        // 0, 180 gives (90 - 180 + 360) = 270, and 270 gives 180.
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 0;
            case Surface.ROTATION_180:
                return 270;
            case Surface.ROTATION_270:
                return 180;
            default:
                return 90;
        }
    }
}
