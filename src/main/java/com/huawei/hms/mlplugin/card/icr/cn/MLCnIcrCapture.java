package com.huawei.hms.mlplugin.card.icr.cn;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.ml.common.utils.SmartLog;

/**
 * Enables card recognition of Mainland China.
 * This class opens the integrated camera page, recognizes cards from camera frames or static
 * bitmaps, and delivers the recognition results.
 */
@KeepOriginal
public class MLCnIcrCapture {
    /**
     * This code is returned if the card recognition and detection succeeded by calling the camera.
     */
    private static final int CODE_SUCCESS = 0;

    /**
     * This code is returned if the card recognition and detection failed by calling the camera.
     */
    private static final int CODE_FAIL = -1;

    /**
     * This code is returned if the camera capturing was cancelled.
     */
    private static final int CODE_CANCEL = -2;

    private static final String TAG = "MLCnIcrCapture";

    private CallBack callBack;

    /**
     * Defaults to -1 and is only delivered through onFailure.
     */
    private int retCode = -1;

    private MLCnIcrCaptureResult result;

    private MLCnIcrCaptureConfig setting;

    private boolean hasActivity;

    /**
     * Holds one of the CODE_ values; onCardDectected ignores others.
     */
    private int status;

    private MLCnIcrCapture() {
        hasActivity = false;
        setting = new MLCnIcrCaptureConfig.Factory().create();
    }

    /**
     * Get an instance from MLCnIcrCapture.
     *
     * @return Returns the MLCnIcrCapture instance.
     */
    public static synchronized MLCnIcrCapture getInstance() {
        // InstanceHolder creates the single instance on first use.
        return InstanceHolder.INSTANCE;
    }

    /**
     * This method opens the integrated camera page of card recognition.
     *
     * @param callBack MLCnIcrCapture.CallBack.
     * @param context Current context.
     */
    public void capture(CallBack callBack, Context context) {
        // Only one capture page at a time: calls are ignored while hasActivity is set, which
        // CaptureActivity clears in onDestroy.
        if (hasActivity) {
            return;
        }
        // A new session starts as a failure with no result until a finish method sets otherwise.
        this.callBack = callBack;
        this.result = null;
        this.status = CODE_FAIL;
        SmartLog.i(TAG, "capture isFront " + isFront());
        if (!hasActivity) {
            hasActivity = true;
            Intent intent = new Intent(context, CaptureActivity.class);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                SmartLog.e(TAG, "Exception : open camera faild.");
                hasActivity = false;
                this.callBack.onDenied();
            }
        }
    }

    /**
     * This method recognizes a card in a static bitmap.
     *
     * @param bitmap A bitmap that contains a card to be recognized.
     * @param callBack MLCnIcrCapture.CallBack.
     */
    public void captureImage(Bitmap bitmap, CallBack callBack) {
        if (bitmap == null || callBack == null) {
            throw new IllegalArgumentException("MLGcrCapture::captureImage illegal arguments");
        }
        // Replaces any callback still pending from an earlier capture.
        this.callBack = callBack;
        StaticImageProcessor imageProcessor = new StaticImageProcessor();
        imageProcessor.analyzeBitmap(bitmap);
    }

    /**
     * This method checks whether the front or the back side of an ID card is recognized.
     *
     * @return true or false
     */
    public boolean isFront() {
        return setting.isFront();
    }

    /**
     * Delivers at most once, since the callback is cleared after dispatch. Result and status are
     * reset even without a callback. A failure without a card bitmap calls nothing.
     */
    public void onCardDectected() {
        if (this.callBack != null) {
            switch (status) {
                case CODE_CANCEL:
                    this.callBack.onCanceled();
                    break;
                case CODE_FAIL:
                    if (result != null && result.cardBitmap != null) {
                        this.callBack.onFailure(retCode, result.cardBitmap);
                    }
                    break;
                case CODE_SUCCESS:
                    this.callBack.onSuccess(result);
                    break;
                default:
                    break;
            }
            this.callBack = null;
        }
        this.result = null;
        this.status = CODE_FAIL;
    }

    public void setHasActivity(boolean hasActivity) {
        this.hasActivity = hasActivity;
    }

    void setIcrCaptureConfig(MLCnIcrCaptureConfig setting) {
        this.setting = setting;
    }

    void setResult(MLCnIcrCaptureResult result) {
        this.result = result;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The callback class of MLCnIcrCapture.
     */
    @KeepOriginal
    public interface CallBack {
        /**
         * Callback upon return success from card recognition.
         *
         * @param result MLCnIcrCaptureResult.
         */
        void onSuccess(MLCnIcrCaptureResult result);

        /**
         * Callback upon return failure from card recognition.
         *
         * @param retCode  Recognition error code.
         * @param bitmap Captured Bitmap upon recognition failure.
         */
        void onFailure(int retCode, Bitmap bitmap);

        /**
         * Callback when you return to the previous page.
         */
        void onCanceled();

        /**
         * Callback invoked upon authorization denial.
         */
        void onDenied();
    }


    private static class InstanceHolder {
        private static MLCnIcrCapture INSTANCE = new MLCnIcrCapture();
    }
}
