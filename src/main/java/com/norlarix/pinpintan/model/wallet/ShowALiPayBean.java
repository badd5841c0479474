/*
 * Holds a reply whose data is one boolean; a reply without data reads as false, the same as "not
 * offered".
 */
package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

/**
 * Response whose data tells whether Alipay is offered.
 */
public class ShowALiPayBean extends ApiResult {

    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
