/*
 * Forwards every camera preview frame to the decode thread by posting the raw bytes as a decode
 * message to that thread's handler.
 */
package com.huawei.hms.mlplugin.card.icr.cn.callback;

import android.os.Handler;

import com.huawei.hms.ml.camera.CameraManager;
import com.huawei.hms.mlplugin.card.icr.cn.R;
import com.huawei.hms.mlplugin.card.icr.cn.decode.DecodeThread;

public class FrameDispatcher implements CameraManager.FrameCallback {

    private DecodeThread decodeThread;

    public FrameDispatcher(DecodeThread decodeThread) {
        this.decodeThread = decodeThread;
    }

    @Override
    public void onFrame(byte[] data) {
        // This call blocks until the decode thread has built its handler, so early frames wait
        // here.
        Handler handler = decodeThread.getHandler();
        handler.obtainMessage(R.id.mlkit_icr_decode, data).sendToTarget();
    }
}
