/*
 * Stores the id as a primitive int, so a missing data field reads as 0.
 */
package com.norlarix.pinpintan.model.moments;

import com.lf.tempcore.model.ApiResult;

/**
 * Response of publishing a moment or a comment; the data is the new id.
 */
public class ReleaseBean extends ApiResult {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
