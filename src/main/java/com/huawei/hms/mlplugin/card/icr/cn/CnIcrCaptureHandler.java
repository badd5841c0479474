/*
 * Connects the camera preview to a background decode thread and relays decode outcomes to the
 * capture activity. start() creates the decode thread with this handler and a DecodeCallback,
 * starts it, routes camera frames to it through a FrameDispatcher, then begins the preview.
 * handleMessage sends success, recognition-failure and wrong-side results to the activity. A plain
 * decode failure only requests the next preview frame, so frames keep cycling until a result
 * arrives. stop() halts the preview, asks the decode thread to quit, waits at most 500 ms and
 * drops queued result messages.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.huawei.hms.ml.camera.CameraManager;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlplugin.card.icr.cn.callback.FrameDispatcher;
import com.huawei.hms.mlplugin.card.icr.cn.decode.DecodeCallback;
import com.huawei.hms.mlplugin.card.icr.cn.decode.DecodeThread;

import java.lang.ref.WeakReference;

public class CnIcrCaptureHandler extends Handler {
    private static final String TAG = "c";

    private DecodeThread decodeThread;

    private final CameraManager cameraManager;
    private DecodeCallback recognizeDispatcher;

    /**
     * Held weakly, but start casts it to Activity and handleMessage to CaptureActivity, so the
     * context passed in must be a CaptureActivity.
     */
    private final WeakReference<Context> contextRef;

    public CnIcrCaptureHandler(Context context, CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        this.contextRef = new WeakReference<>(context);
        this.recognizeDispatcher = new DecodeCallback(context, cameraManager);
    }

    public void start() {
        Activity activity = (Activity) this.contextRef.get();
        // The decode thread is created only here, so start must be called before stop, which
        // dereferences decodeThread.
        DecodeThread decodeThread = new DecodeThread(activity, this);
        this.decodeThread = decodeThread;
        decodeThread.setCallback(this.recognizeDispatcher);
        this.decodeThread.start();
        // The frame callback is registered before restartPreview requests the first frame, so that
        // frame already has a receiver in the decode thread.
        this.cameraManager.setFrameCallback(new FrameDispatcher(this.decodeThread));
        restartPreview();
    }

    public void stop() {
        this.cameraManager.stopPreview();
        // The quit request goes to the decode thread's own handler; the join below bounds the wait
        // to 500 ms so stop cannot block indefinitely.
        Message.obtain(this.decodeThread.getHandler(), R.id.mlkit_icr_quit).sendToTarget();
        try {
            this.decodeThread.join(500);
        } catch (InterruptedException e) {
            SmartLog.e(TAG, "failed to decode message:" + e.getMessage());
        }
        // Clearing queued success and failure messages keeps a late result from reaching the
        // activity, or requesting another frame, after stopping.
        removeMessages(R.id.mlkit_icr_decode_succeeded);
        removeMessages(R.id.mlkit_icr_decode_failed);
    }

    public void requestFocus() {
        this.cameraManager.requestFocus(1000);
    }

    public void restartPreview() {
        this.cameraManager.startPreview();
        this.cameraManager.requestPreviewFrame();
        requestFocus();
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        CaptureActivity activity = (CaptureActivity) this.contextRef.get();
        if (what == R.id.mlkit_icr_decode_succeeded) {
            activity.onDecodeSucceeded((MLCnIcrCaptureResult) message.obj);
        } else if (what == R.id.mlkit_icr_decode_failed) {
            // Decoding this frame found nothing, so ask the camera for another one and try again.
            this.cameraManager.requestPreviewFrame();
        } else if (what == R.id.mlkit_icr_rec_failed) {
            activity.onRecognizeFailed((MLCnIcrCaptureResult) message.obj);
        } else if (what == R.id.mlkit_icr_decode_sideError) {
            activity.onSideError(message.arg1);
        }
    }
}
