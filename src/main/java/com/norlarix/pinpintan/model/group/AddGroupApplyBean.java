/*
 * Adds one String payload to the shared ApiResult envelope; it is returned unchanged and stays
 * null when absent.
 */
package com.norlarix.pinpintan.model.group;

import com.lf.tempcore.model.ApiResult;

/**
 * Response of a request to join a group; the data is the server's answer text.
 */
public class AddGroupApplyBean extends ApiResult {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
