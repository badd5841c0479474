/** Stand-in for HMS Scan Kit's com.huawei.hms.ml.scan.HmsScan: one code that a scan read (the kit is not served). */
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A code a scan read: its text. The scan screen hands it back as the Parcelable extra
 * "SCAN_RESULT".
 */
public class HmsScan implements Parcelable {

    /** Code formats (for {@link HmsScanAnalyzerOptions.Creator#setHmsScanTypes}): any of them. */
    public static final int ALL_SCAN_TYPE = 0;
    /** QR code. */
    public static final int QRCODE_SCAN_TYPE = 1;

    public String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the text is parcelled; Scan Kit's HmsScan also carries the code's format and corner
        // points.
        dest.writeString(originalValue);
    }

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel source) {
            return new HmsScan(source.readString());
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };
}
