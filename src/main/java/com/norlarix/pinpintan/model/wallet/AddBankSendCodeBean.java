/*
 * Holds one String on the ApiResult envelope; it is null when the server sends no data, leaving
 * nothing to confirm with.
 */
package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

/**
 * Response of sending the verification code for binding a bank card.
 */
public class AddBankSendCodeBean extends ApiResult {
    /**
     * requestNo of the binding, to confirm with the SMS code.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
