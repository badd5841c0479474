/** Stand-in for HMS ML Kit's com.huawei.hms.ml.common.utils.NV21ToBitmapConverter1: turns a camera frame (NV21) into a Bitmap. */
package com.huawei.hms.ml.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Converts NV21 (YUV 4:2:0, a full-size Y plane followed by interleaved V/U at half size) to an
 * ARGB bitmap.
 */
public class NV21ToBitmapConverter1 {

    public NV21ToBitmapConverter1(Context context) {
    }

    /**
     * Converts a width x height NV21 frame, scales it to outWidth x outHeight and turns it by
     * rotation degrees. Returns null when the data is shorter than such a frame.
     */
    public Bitmap convert(byte[] data, int width, int height, int outWidth, int outHeight, int rotation) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height * 3 / 2) {
            return null;
        }
        int[] argb = new int[width * height];
        int uvStart = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = Math.max((data[y * width + x] & 0xff) - 16, 0);
                int uv = uvStart + (y >> 1) * width + (x & ~1);
                int v = (data[uv] & 0xff) - 128;
                int u = (data[uv + 1] & 0xff) - 128;
                int r = clamp((int) (1.164f * luma + 1.596f * v));
                int g = clamp((int) (1.164f * luma - 0.813f * v - 0.391f * u));
                int b = clamp((int) (1.164f * luma + 2.018f * u));
                argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        if ((outWidth > 0 && outHeight > 0 && (outWidth != width || outHeight != height)) || rotation % 360 != 0) {
            Matrix matrix = new Matrix();
            if (outWidth > 0 && outHeight > 0) {
                matrix.postScale(outWidth / (float) width, outHeight / (float) height);
            }
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return bitmap;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }
}
