/*
 * Puts the count straight into an int data field, so a missing value reads as 0.
 */
package com.norlarix.pinpintan.model.group;

import com.lf.tempcore.model.ApiResult;

/**
 * Response with the member count of a group.
 */
public class GroupNumberBean extends ApiResult {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
