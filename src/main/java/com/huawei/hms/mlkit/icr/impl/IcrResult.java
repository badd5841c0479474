/*
 * Wraps the engine's string array and image, taking the return code from the last element. The
 * no-argument constructor gives an empty array and code -1.
 */
package com.huawei.hms.mlkit.icr.impl;

import android.graphics.Bitmap;

/**
 * What the native card engine returned for one image: its text fields, the return code it puts
 * in the last element, and the scaled image it read.
 */
public class IcrResult {
    /**
     * Return code when the engine gave nothing back (no model, no image).
     */
    private static final int ERROR_NO_RESULT = -1;

    public String[] fields;

    public int retCode;

    public Bitmap bitmap;

    public IcrResult() {
        this.fields = new String[0];
        this.retCode = ERROR_NO_RESULT;
    }

    /**
     * @param result the engine's array; its last element is the return code
     * @param bitmap the image the engine read
     */
    public IcrResult(String[] result, Bitmap bitmap) {
        // The array is kept as given, with the code element included, so fields.length counts it.
        this.fields = result;
        this.bitmap = bitmap;
        int code = ERROR_NO_RESULT;
        // An empty array keeps -1. Otherwise {"A", " 0 "} gives 0 after trim, and a last element
        // that is not a number also gives -1.
        if (result.length > 0) {
            try {
                code = Integer.parseInt(result[result.length - 1].trim());
            } catch (NumberFormatException e) {
                code = ERROR_NO_RESULT;
            }
        }
        this.retCode = code;
    }
}
