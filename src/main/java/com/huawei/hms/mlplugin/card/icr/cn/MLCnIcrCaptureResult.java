/*
 * Mutable holder with public fields and no methods. Every field stays null or 0 until the capture
 * sets it, so a sideType of 0 means no side was reported.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

import android.graphics.Bitmap;

import com.huawei.hms.ml.common.utils.KeepOriginal;

/**
 * What a capture read from an ID card. The front side fills name to idNum, the back side
 * authority and validDate; cardBitmap is the card image (also set on a failure).
 */
@KeepOriginal
public class MLCnIcrCaptureResult {
    public String name;

    public String sex;

    public String nation;

    public String birthday;

    public String address;

    public String idNum;

    public String authority;

    public String validDate;

    /**
     * 1 front, 2 back, as the analyzer reports it.
     */
    public int sideType;

    public Bitmap cardBitmap;
}
