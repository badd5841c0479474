/*
 * Runs on the decode thread's looper and turns raw preview frames into ID card results for the
 * result handler. A decode message converts the bytes to a bitmap, rotates it, crops it to the
 * padded framing rectangle, and submits it to the asynchronous ICR analyzer. The analyzer was
 * configured for the front or back side when this handler was built. The success listener checks
 * the return code, side type and repeated readings, then posts a success, side-error or
 * decode-failed message; a task failure posts rec-failed instead. A quit message stops the
 * analyzer and the looper, and from then on messages are ignored.
 */
package com.huawei.hms.mlplugin.card.icr.cn.decode;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import com.huawei.hms.ml.common.utils.NV21ToBitmapConverter1;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlplugin.card.icr.cn.CaptureActivity;
import com.huawei.hms.mlplugin.card.icr.cn.FixedSizeLinkedList;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCapture;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureResult;
import com.huawei.hms.mlplugin.card.icr.cn.R;
import com.huawei.hms.mlplugin.card.icr.cn.utils.ScreenUtils;
import com.huawei.hms.mlsdk.card.MLCardAnalyzerFactory;
import com.huawei.hms.mlsdk.card.icr.MLIcrAnalyzer;
import com.huawei.hms.mlsdk.card.icr.MLIcrAnalyzerSetting;
import com.huawei.hms.mlsdk.card.icr.MLIdCard;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

public class DecodeHandler extends Handler {
    private static final String TAG = "DecodeHandler";

    private final Handler resultHandler;

    private boolean running = true;

    private Context context;

    private MLIcrAnalyzer analyzer;

    private MLCnIcrCapture capture;

    /**
     * Milliseconds the latest analyzer call took, written just before handleResult runs; a value
     * over 2000 makes isDuplicate accept a reading at once.
     */
    private long detectTime;

    /**
     * Text of recent readings, created with size 8, which isDuplicate uses to require a repeated
     * reading before a result is accepted.
     */
    private FixedSizeLinkedList<String> recentCards = new FixedSizeLinkedList<>(8);

    /**
     * The latest converted and cropped frame, sent as the card image when the analyzer gives none
     * and attached to rec-failed messages.
     */
    private Bitmap frameBitmap;

    private DecodeCallback callback;

    /**
     * The implicit Handler super constructor binds to the calling thread's Looper, so this must
     * run on a thread where Looper.prepare was called, as DecodeThread.run does.
     */
    public DecodeHandler(Context context, Handler resultHandler, DecodeCallback callback) {
        this.context = context;
        this.resultHandler = resultHandler;
        this.callback = callback;
        capture = MLCnIcrCapture.getInstance();
        converter = new NV21ToBitmapConverter1(context);

        // The side is fixed for the analyzer's lifetime, taken from the shared capture instance at
        // construction.
        String sideType = "FRONT";
        if (!capture.isFront()) {
            sideType = "BACK";
        }
        MLIcrAnalyzerSetting setting = new MLIcrAnalyzerSetting.Factory().setSideType(sideType).create();
        analyzer = MLCardAnalyzerFactory.getInstance().getIcrAnalyzer(setting);
    }

    private NV21ToBitmapConverter1 converter;

    /**
     * Sends an empty failure message; with no result handler the failure is silently dropped.
     */
    private void sendDecodeFailed() {
        if (resultHandler != null) {
            Message message = Message.obtain(resultHandler, R.id.mlkit_icr_decode_failed);
            message.sendToTarget();
        }
    }

    /**
     * Unlike sendDecodeFailed, this carries a result whose card bitmap is the current frame.
     */
    private void sendRecFailed() {
        MLCnIcrCaptureResult captureResult = new MLCnIcrCaptureResult();
        captureResult.cardBitmap = frameBitmap;
        if (resultHandler != null) {
            Message message = Message.obtain(resultHandler, R.id.mlkit_icr_rec_failed, captureResult);
            message.sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Once a quit message has been handled, later decode messages are dropped without work.
        if (!running) {
            return;
        }
        if (message.what == R.id.mlkit_icr_decode) {
            decodeFrame((byte[]) message.obj);
        } else if (message.what == R.id.mlkit_icr_quit) {
            running = false;
            stopAnalyzer();
            // Ending the looper lets DecodeThread.run return, which ends the thread.
            Looper.myLooper().quit();
        }
    }

    // Horizontal and vertical shift of the crop area, only applied for right-to-left layouts.
    private int[] getCropOffset() {
        // Example: a 1920x1080 preview on a 1800x1000 display gives {120, 80}; cropBitmap uses
        // only the x part.
        int[] offset = new int[] {0, 0};
        if (isLtrLayout(context)) {
            return offset;
        }
        Point cameraResolution = CaptureActivity.getPreviewSize();
        if (cameraResolution == null) {
            return offset;
        }
        Point displayResolution = ScreenUtils.getDisplaySize(context);
        offset[0] = cameraResolution.x - displayResolution.x;
        offset[1] = cameraResolution.y - displayResolution.y;
        return offset;
    }

    private void decodeFrame(byte[] data) {
        // The callback's preview size must match the byte array's frame; a null bitmap from
        // conversion is reported as a decode failure.
        Point point = callback.getPreviewSize();
        SmartLog.i(TAG, "decode width " + point.x + " height " + point.y);
        frameBitmap = converter.convert(data, point.x, point.y, point.x, point.y, 0);
        if (frameBitmap == null) {
            sendDecodeFailed();
            return;
        }
        Rect cropRect = getCropRect(callback.getFramingRect(), point.x, point.y);
        // cropBitmap returns null when the scaled crop would go past the rotated bitmap's edges,
        // which also counts as a failed decode.
        frameBitmap = cropBitmap(frameBitmap, frameBitmap.getWidth(), frameBitmap.getHeight(), cropRect);
        if (frameBitmap == null) {
            sendDecodeFailed();
            return;
        }
        MLFrame frame = MLFrame.fromBitmap(frameBitmap);
        frame.setRecMode(1);
        analyze(frame);
    }

    private void handleResult(MLIdCard card) {
        SmartLog.i(TAG, "Analyzer return  isFront: "
                + capture.isFront() + " retCode: "
                + card.getRetCode() + " getSideType: " + card.getSideType());
        // Return codes -5 and -6 are passed to the callback as side changes with false and true;
        // both are nonzero, so the checks below still report them as failures.
        if (card.getRetCode() == -5) {
            callback.onSideChanged(false);
        } else if (card.getRetCode() == -6) {
            callback.onSideChanged(true);
        }
        if (this.capture.isFront()) {
            // Because of short-circuit evaluation, isDuplicate runs only for return code 0, so
            // failed readings never enter the recent list; the first unconfirmed reading is
            // reported as a failure and scanning goes on.
            if (card.getRetCode() != 0 || !isDuplicate(card)) {
                sendDecodeFailed();
                return;
            }
            if (resultHandler != null) {
                // On the front pass a side type of 2 is sent as a side error with arg1 set to 2,
                // and no result is built.
                if (card.getSideType() == 2) {
                    Message message = Message.obtain(resultHandler, R.id.mlkit_icr_decode_sideError);
                    message.arg1 = 2;
                    message.sendToTarget();
                    return;
                }
                MLCnIcrCaptureResult captureResult = new MLCnIcrCaptureResult();
                captureResult.name = card.getName();
                captureResult.sex = card.getSex();
                captureResult.nation = card.getNation();
                captureResult.birthday = card.getBirthday();
                captureResult.address = card.getAddress();
                captureResult.idNum = card.getIdNum();
                captureResult.sideType = card.getSideType();
                // The analyzer's own card image is preferred, with the cropped frame as fallback.
                if (card.getCardBitmap() != null) {
                    captureResult.cardBitmap = card.getCardBitmap();
                } else {
                    captureResult.cardBitmap = frameBitmap;
                }
                // A front result fails only when ID number, name and sex are all null or empty;
                // any one filled field is enough to post success.
                if ((captureResult.idNum == null || TextUtils.isEmpty(captureResult.idNum))
                        && (captureResult.name == null
                        || TextUtils.isEmpty(captureResult.name))
                        && (captureResult.sex == null
                        || TextUtils.isEmpty(captureResult.sex))) {
                    sendDecodeFailed();
                    return;
                }
                Message message = Message.obtain(resultHandler, R.id.mlkit_icr_decode_succeeded, captureResult);
                message.sendToTarget();
            }
        } else if (card.getRetCode() != 0 || !isDuplicate(card)) {
            sendDecodeFailed();
        } else if (resultHandler != null) {
            // On the back pass a side type of 1 is sent as a side error with arg1 set to 1.
            if (card.getSideType() == 1) {
                Message message = Message.obtain(resultHandler, R.id.mlkit_icr_decode_sideError);
                message.arg1 = 1;
                message.sendToTarget();
                return;
            }
            MLCnIcrCaptureResult captureResult = new MLCnIcrCaptureResult();
            captureResult.authority = card.getAuthority();
            captureResult.validDate = card.getValidDate();
            captureResult.sideType = card.getSideType();
            if (card.getCardBitmap() != null) {
                captureResult.cardBitmap = card.getCardBitmap();
            } else {
                captureResult.cardBitmap = frameBitmap;
            }
            // A back result needs a non-empty validity date; an authority alone does not make it
            // succeed.
            if (captureResult.validDate == null || TextUtils.isEmpty(captureResult.validDate)) {
                sendDecodeFailed();
                return;
            }
            Message message = Message.obtain(resultHandler, R.id.mlkit_icr_decode_succeeded, captureResult);
            message.sendToTarget();
        }
    }

    private Rect getCropRect(Rect viewRect, int cameraWidth, int cameraHeight) {
        // The 15 dp padding is capped at the rect's left edge so the padded left stays at or above
        // zero; e.g. left 30 px with 45 px padding widens every side by 30 px.
        int square = ScreenUtils.dp2px(context, 15.0F);
        int rectOffset = square > viewRect.left ? viewRect.left : square;
        return new Rect(viewRect.left - rectOffset, viewRect.top - rectOffset, viewRect.right + rectOffset, viewRect.bottom + rectOffset);
    }

    private Bitmap cropBitmap(Bitmap bitmap, int cameraWidth, int cameraHeight, Rect rect) {
        int width = rect.right - rect.left;
        int height = rect.bottom - rect.top;
        Point point = CaptureActivity.getPreviewSize();
        int dis = callback.getRotation();
        int[] offset = getCropOffset();
        Matrix matrix = new Matrix();
        matrix.setRotate(dis);

        // The bitmap is rotated by the callback's angle before cropping, so crop coordinates are
        // scaled against the rotated size.
        Bitmap scaledBitmap = android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // View coordinates map to bitmap pixels by the ratio of bitmap size to preview size,
        // truncated by integer division; e.g. rect left 100 on a 1080-wide preview with a 540-wide
        // bitmap gives cropX 50.
        int cropX = (rect.left + offset[0]) * scaledBitmap.getWidth() / point.x;
        int cropY = rect.top * scaledBitmap.getHeight() / point.y;
        int cropW = width * scaledBitmap.getWidth() / point.x;
        int cropH = height * scaledBitmap.getHeight() / point.y;
        // A crop reaching past the right or bottom edge returns null instead of letting
        // createBitmap throw.
        if (cropW + cropX > scaledBitmap.getWidth() || cropY + cropH > scaledBitmap.getHeight()) {
            return null;
        }
        return android.graphics.Bitmap.createBitmap(scaledBitmap, cropX, cropY, cropW, cropH);
    }

    private boolean isLtrLayout(Context context) {
        // The context must be an Activity or the cast throws; a layout direction of 0 is
        // View.LAYOUT_DIRECTION_LTR.
        Activity act = (Activity) context;
        return act.getWindow().getDecorView().getLayoutDirection() == 0;
    }

    // A result is accepted once the same card was already seen, the list is full or detection was slow.
    private boolean isDuplicate(MLIdCard card) {
        if (detectTime > 2000) {
            return true;
        }
        FixedSizeLinkedList<String> recentCardsCopy = recentCards;
        // Once the list is full, every later reading passes, whatever its content.
        if (recentCardsCopy.isFull()) {
            return true;
        }
        // Readings are compared by their toString text: a first reading is stored and rejected,
        // and an identical second one is accepted.
        String cardStr = card.toString();
        if (recentCardsCopy.contains(cardStr)) {
            return true;
        } else {
            recentCardsCopy.offer(cardStr);
            return false;
        }
    }

    private void stopAnalyzer() {
        try {
            // An IOException from stop is only logged, so shutdown still clears the frame and
            // quits the looper.
            analyzer.stop();
        } catch (IOException e) {
            SmartLog.e(TAG, "Exception thrown while trying to close icr detector!", e);
        }
        frameBitmap = null;
    }

    private void analyze(MLFrame frame) {
        analyzeAsync(frame);
    }

    private void analyzeAsync(MLFrame frame) {
        // The start time is captured by the success listener to compute detectTime for this frame.
        long start = System.currentTimeMillis();
        Task<MLIdCard> task = analyzer.asyncAnalyseFrame(frame);
        task.addOnSuccessListener(new OnSuccessListener<MLIdCard>() {

            @Override
            public void onSuccess(MLIdCard cards) {
                long end = System.currentTimeMillis();
                detectTime = end - start;
                SmartLog.d(TAG, "localAnalyzer detect Time: " + detectTime);
                handleResult(cards);
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failed task reports rec-failed with the current frame rather than
                // decode-failed.
                sendRecFailed();
            }
        });
    }
}
