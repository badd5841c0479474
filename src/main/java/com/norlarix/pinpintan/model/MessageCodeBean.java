/*
 * Puts a primitive boolean straight in data, so an unset or missing value reads false, the same as
 * a failure.
 */
package com.norlarix.pinpintan.model;

import com.lf.tempcore.model.ApiResult;

/**
 * Response of a request whose data is a plain success flag (e.g. sending a verification code).
 */
public class MessageCodeBean extends ApiResult {

    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
