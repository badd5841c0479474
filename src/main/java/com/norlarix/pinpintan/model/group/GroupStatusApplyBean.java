/*
 * Holds the answer as a primitive boolean, so a missing data field reads as false.
 */
package com.norlarix.pinpintan.model.group;

import com.lf.tempcore.model.ApiResult;

/**
 * Response whose data tells whether the group still takes join requests.
 */
public class GroupStatusApplyBean extends ApiResult {

    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
