/*
 * Carries the payment string directly in data as a single String, null until set, with no nested
 * DataBean.
 */
package com.norlarix.pinpintan.model.blind;

import com.lf.tempcore.model.ApiResult;

/**
 * Response of a goods payment; the data is the payment string handed to the payer.
 */
public class GoodsPayBean extends ApiResult {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
