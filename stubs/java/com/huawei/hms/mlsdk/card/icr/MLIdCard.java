/** Stand-in for HMS ML Kit's com.huawei.hms.mlsdk.card.icr.MLIdCard: the fields read from an ID card (the kit is not served). */
package com.huawei.hms.mlsdk.card.icr;

import android.graphics.Bitmap;

/**
 * What a recognition read from an ID card. The stand-in's analyzer reads none, so nothing fills
 * it here.
 */
public class MLIdCard {

    private int retCode;
    private String name;
    private String sex;
    private String nation;
    private String birthday;
    private String address;
    private String idNum;
    private String authority;
    private String validDate;
    private int sideType;
    private Bitmap cardBitmap;

    public int getRetCode() {
        return retCode;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddress() {
        return address;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getAuthority() {
        return authority;
    }

    public String getValidDate() {
        return validDate;
    }

    public int getSideType() {
        return sideType;
    }

    public Bitmap getCardBitmap() {
        return cardBitmap;
    }

    @Override
    public String toString() {
        return "MLIdCard{retCode=" + retCode + ", sideType=" + sideType + ", name=" + name + ", idNum=" + idNum
                + ", validDate=" + validDate + "}";
    }
}
