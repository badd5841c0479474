/*
 * Holds the signed string as received in data; it is passed on unchanged and is null if absent.
 */
package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

/**
 * Response with the signed Alipay authorization string.
 */
public class ALiAuthBean extends ApiResult {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
