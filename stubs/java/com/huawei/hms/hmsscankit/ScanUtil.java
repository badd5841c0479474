/** Stand-in for HMS Scan Kit's com.huawei.hms.hmsscankit.ScanUtil: draws and reads QR codes with zxing; the camera scan screen is not here. */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scan Kit's entry points. Codes are drawn and read with zxing (QR codes). The camera scan
 * screen is a device part that is not here: {@link #startScan} opens nothing, and the caller's
 * onActivityResult gets the "SCAN_RESULT" extra from whoever delivers one.
 */
public final class ScanUtil {

    private ScanUtil() {
    }

    /**
     * Would open the camera scan screen for a result under requestCode; there is no camera here.
     */
    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
    }

    /**
     * Reads the code in the frame's image. Returns the code found, or none.
     */
    public static HmsScan[] detectForHmsDector(Context context, MLFrame frame, HmsScanAnalyzerOptions options) {
        Bitmap bitmap = frame == null ? null : frame.readBitmap();
        if (bitmap == null) {
            return new HmsScan[0];
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (options != null && options.mode == HmsScan.QRCODE_SCAN_TYPE) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        }
        if (options != null && options.photoMode) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            // At most one code is returned, the first one MultiFormatReader finds. Scan Kit
            // returns every code it detects in the frame.
            return new HmsScan[]{new HmsScan(result.getText())};
        } catch (NotFoundException e) {
            return new HmsScan[0];
        }
    }

    /**
     * Draws the content as a QR code of width x height pixels (type {@link HmsScan#QRCODE_SCAN_TYPE},
     * or {@link HmsScan#ALL_SCAN_TYPE} for the default, QR).
     */
    public static Bitmap buildBitmap(String content, int type, int width, int height, HmsBuildBitmapOption option)
            throws WriterException {
        if (content == null || content.isEmpty()) {
            throw new WriterException("content is empty");
        }
        if (width <= 0 || height <= 0) {
            throw new WriterException("bad size " + width + "x" + height);
        }
        // Scan Kit can also draw barcode formats such as EAN-13 or Code 128. This stub draws QR
        // codes only and refuses any other type.
        if (type != HmsScan.QRCODE_SCAN_TYPE && type != HmsScan.ALL_SCAN_TYPE) {
            throw new WriterException("unsupported code type " + type);
        }
        if (option == null) {
            option = new HmsBuildBitmapOption.Creator().create();
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, option.margin);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            throw new WriterException(e.getMessage());
        }
        // zxing widens the matrix when the code needs more pixels than asked for
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            for (int x = 0; x < matrixWidth; x++) {
                pixels[y * matrixWidth + x] = matrix.get(x, y) ? option.bitmapColor : option.backgroundColor;
            }
        }
        return Bitmap.createBitmap(pixels, matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
    }
}
