/*
 * Wraps a native OCR library for ID card images. initialize loads the native library and then the
 * models, recognize scales a bitmap and passes it to a native front-side or back-side routine, and
 * unloadModel releases the native models. Model loading reads three assets into direct byte
 * buffers and hands them to loadSixModel, and a zero return sets modelLoaded. The context stored
 * by initialize is what loadModel reads assets through, so initialize must run before recognize or
 * loadModel.
 */
package com.huawei.hms.mlkit.icr.impl;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class IcrEngineDelegate {
    private static final String TAG = "IcrEngineDelegate";

    private static final String RECOGNITION_MODEL_PATH = "ml-icr-1.mslite";

    private static final String RECOGNIZER_DIC_PATH = "ml-icr-char-table.bin";

    private static final String TEXT_DETECT_MODEL_PATH = "ml-icr-text-detect.mslite";

    /**
     * Both sides of the scaled input are 640, so every image becomes a 640 by 640 square whatever
     * its aspect ratio; for example, a 1280 by 720 bitmap is squeezed horizontally and stretched
     * vertically to 640 by 640.
     */
    private static final int CHAR_HEIGHT = 640;

    private static final int CHAR_WIDTH = 640;

    /**
     * Returned by unloadModel when this instance has not loaded models, in place of calling native
     * code.
     */
    private static final int ERROR_UNLOAD_MODEL_FAILED = -1;

    /**
     * Set to true only by loadModel when the native load returns 0; nothing in this class sets it
     * back to false.
     */
    private boolean modelLoaded = false;

    private Context context = null;

    /**
     * method to initialize IcrEngineDelegate
     * @param context app context
     * @return boolean isLoaded flag
     */
    public boolean initialize(Context context) {
        // Stored before any loading because loadModel reads the model assets through this context.
        this.context = context;
        try {
            // The native library must be loaded before any native method here is called; if it
            // cannot be found, the UnsatisfiedLinkError is caught below and initialize returns
            // false.
            System.loadLibrary("IdCardRecogeOCR");
            // When this instance already holds loaded models, a repeat initialize only reloads the
            // library.
            if (!modelLoaded) {
                int ret = loadModel();
                if (ret != 0) {
                    SmartLog.e(TAG, "failed to load model.");
                    return false;
                }
            }
            return true;
        } catch (UnsatisfiedLinkError e) {
            SmartLog.e(TAG, "failed to load native library: " + e.getMessage());
            return false;
        }
    }

    /**
     * method to unload model
     */
    public int unloadModel() {
        // Native unload runs only if this instance loaded models; its return code is passed on
        // unchanged, and IcrRecognizer.unload treats anything but 0 as failure.
        if (modelLoaded) {
            int retCode = unloadModelSync();
            SmartLog.i(TAG, "unloadModel retCode: " + retCode);
            return retCode;
        }
        return ERROR_UNLOAD_MODEL_FAILED;
    }

    /**
     * method to recognize
     */
    public IcrResult recognize(Bitmap bitmap, int country, boolean isFront, boolean isAllBlock) {
        // Loads lazily if initialize did not manage to; a failed load returns an empty IcrResult
        // rather than throwing.
        if (!modelLoaded) {
            if (loadModel() != 0) {
                return new IcrResult();
            }
        }

        IcrResult ret = new IcrResult();
        if (bitmap != null) {
            int imgWidth = bitmap.getWidth();
            int imgHeight = bitmap.getHeight();
            // The scaled copy and the untouched original are both handed to runOCR, together with
            // the original width and height.
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, CHAR_WIDTH, CHAR_HEIGHT, true);
            String[] result = runOCR(resizedBitmap,
                    bitmap, "", imgWidth, imgHeight, country, isFront, isAllBlock);
            if (result != null) {
                // The last element of the native array is logged as the return code.
                SmartLog.i(TAG, "recIdCard result.length: " + result.length + " retCode: " + result[result.length - 1]);
                // The IcrResult keeps the scaled bitmap, not the original; a null native result
                // leaves the empty IcrResult created above.
                ret = new IcrResult(result, resizedBitmap);
            }
        }
        return ret;
    }

    /**
     * run special ocr
     * @param rgba rgba
     * @param bgr bgr
     * @param dataPath data path
     * @param imgWidth image width
     * @param imgHeight image height
     * @param cardType card type
     * @param isFront is front
     * @param isAllBlock is all block
     * @return ret result in string
     */
    public String[] runOCR(Bitmap rgba, Bitmap bgr, String dataPath, int imgWidth, int imgHeight, int cardType, boolean isFront, boolean isAllBlock) {
        // Picks the native routine by card side; both routines receive the same arguments, with a
        // constant true in the seventh position.
        if (isFront) {
            return runOCRTextCurveFront(rgba, bgr, dataPath, imgWidth, imgHeight, cardType, true, isAllBlock);
        } else {
            return runOCRTextCurveBack(rgba, bgr, dataPath, imgWidth, imgHeight, cardType, true, isAllBlock);
        }
    }

    public static native int loadSixModel(ByteBuffer textDetectByteBuffer,
                                          ByteBuffer recognizerByteBuffer,
                                          ByteBuffer dictDir);

    public static native int unloadModelSync();

    public static native String[] runOCRTextCurveFront(Bitmap rgba, Bitmap bgr, String dataPath,
                                                       int format, int orginalWidth, int orginalHeight, boolean isInFrame,
                                                       boolean isAllBlock);

    public static native String[] runOCRTextCurveBack(Bitmap rgba, Bitmap bgr, String dataPath,
                                                      int format, int orginalWidth, int orginalHeight, boolean isInFrame,
                                                      boolean isAllBlock);

    /**
     * method to load the models from the assets into the native engine
     * @param aManager AssetManager
     * @param str str
     * @param primary primary
     * @return int result
     */
    public int loadModels(AssetManager aManager,  String str, boolean primary) {
        // Each asset is read fully into its own direct buffer; if a read fails, readAsset returns
        // null and that null is passed on to native code.
        ByteBuffer textDetectByteBuffer = readAsset(aManager, TEXT_DETECT_MODEL_PATH);

        ByteBuffer recognizerModelBuffer = readAsset(aManager, RECOGNITION_MODEL_PATH);

        ByteBuffer recognizerDicBuffer = readAsset(aManager, RECOGNIZER_DIC_PATH);

        SmartLog.i(TAG, "load model to buffer");

        // Returns the native status code, which loadModel treats as success only when it is 0.
        return loadSixModel(textDetectByteBuffer, recognizerModelBuffer, recognizerDicBuffer);

    }

    /**
     * method to read asset
     */
    private static ByteBuffer readAsset(AssetManager assetManager, String str) {
        try {
            // Copies the stream in 1048576-byte chunks into a direct buffer sized from
            // available(); the buffer is returned without a flip, so its position sits after the
            // written bytes.
            InputStream inputStream = assetManager.open(str);
            int available = inputStream.available();
            ByteBuffer record_asset = ByteBuffer.allocateDirect(available);
            byte[] chunk = new byte[1048576];
            while (true) {
                int read = inputStream.read(chunk);
                if (read < 0) {
                    break;
                }
                record_asset.put(chunk, 0, read);
            }
            inputStream.close();
            return record_asset;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * method to load model local
     */
    public int loadModel() {
        AssetManager assetManager = context.getAssets();

        // loadModels reads the same three fixed asset names whatever these two arguments are.
        int resultCode = loadModels(assetManager, "", true);
        SmartLog.i(TAG, "resultCode: " + resultCode);
        // Any non-zero code leaves modelLoaded unchanged, so the next recognize call tries to load
        // again.
        if (resultCode == 0) {
            modelLoaded = true;
        }
        return resultCode;
    }
}
