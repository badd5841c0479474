/** Stand-in for HMS ML Kit's com.huawei.hms.ml.common.card.icr.IcrDetectorOptionsParcel: options of an ID-card recognition (the kit is not served). */
package com.huawei.hms.ml.common.card.icr;

/**
 * The card's country code and side ("FRONT" or the back).
 */
public class IcrDetectorOptionsParcel {

    public String countryCode;
    public String sideType;
}
