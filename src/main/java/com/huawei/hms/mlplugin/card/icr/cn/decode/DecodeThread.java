/*
 * Runs a looper thread that hosts the DecodeHandler and hands that handler to other threads once
 * it exists. run prepares the looper, builds the handler with the callback set earlier, releases a
 * one-shot latch and loops, while getHandler waits on that latch.
 */
package com.huawei.hms.mlplugin.card.icr.cn.decode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.util.concurrent.CountDownLatch;

public class DecodeThread extends Thread {

    private final Handler resultHandler;

    private Handler handler;

    private final CountDownLatch readyLatch;

    private Context context;

    private DecodeCallback callback;

    public DecodeThread(Context context, Handler resultHandler) {
        this.resultHandler = resultHandler;
        this.context = context;
        this.readyLatch = new CountDownLatch(1);
    }

    /**
     * Must be called before start, because run reads the callback only once when it builds the
     * handler.
     */
    public void setCallback(DecodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Looper.prepare();
        this.handler = new DecodeHandler(context, resultHandler, callback);
        readyLatch.countDown();
        Looper.loop();
    }

    public Handler getHandler() {
        try {
            // If interrupted, the wait ends early and the returned handler may still be null.
            readyLatch.await();
        } catch (InterruptedException e) {
            SmartLog.e("DecodeThread", "failed to get handler:" + e.getMessage());
        }
        return handler;
    }
}
