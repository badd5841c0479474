/*
 * Response wrapper whose data is a single FriendInfoBaseBean carrying one friend's profile
 * details.
 */
package com.norlarix.pinpintan.model;

import com.lf.tempcore.model.ApiResult;

/**
 * 用户信息
 */
public class FriendInfoBean extends ApiResult {

    private FriendInfoBaseBean data;

    public FriendInfoBaseBean getData() {
        return data;
    }

    public void setData(FriendInfoBaseBean data) {
        this.data = data;
    }
}
