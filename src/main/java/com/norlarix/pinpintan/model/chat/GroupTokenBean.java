/*
 * Returns just a token string in data, with no DataBean wrapper, unlike GroupApiInfoBean, which
 * nests it.
 */
package com.norlarix.pinpintan.model.chat;

import com.lf.tempcore.model.ApiResult;

/**
 * Response whose data is a new group API token.
 */
public class GroupTokenBean extends ApiResult {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
