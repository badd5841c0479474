/*
 * Wraps the address book as FriendInfoBaseBean entries inside DataBean.list, the same shape
 * BlacklistBean uses.
 */
package com.norlarix.pinpintan.model;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * Response with the friend address book of the current user.
 */
public class FriendBookBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, so check data and then list before iterating.
         */
        private List<FriendInfoBaseBean> list;

        public List<FriendInfoBaseBean> getList() {
            return list;
        }

        public void setList(List<FriendInfoBaseBean> list) {
            this.list = list;
        }
    }
}
