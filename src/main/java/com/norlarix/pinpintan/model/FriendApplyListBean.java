/*
 * Models the received friend requests: the ApiResult part, a DataBean holding a list, and one
 * ListBean per request. Each ListBean carries the ids involved, how the request shows and whether
 * it was handled. Unlike the blacklist and the address book, the entries use their own type rather
 * than FriendInfoBaseBean. Each entry also carries a request id and a deal flag.
 */
package com.norlarix.pinpintan.model;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * Response with the friend requests the current user received.
 */
public class FriendApplyListBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Three separate string ids are kept per entry; nothing here links them or checks that
             * they differ.
             */
            private String id;
            private String userId;
            private String friendId;
            private String nickName;
            /**
             * Kept as a plain string; nothing here checks that it is a link.
             */
            private String avatarUrl;
            private String remark;
            /**
             * An int code with no mapping here; an unset value reads 0, which cannot be told apart
             * from a sent 0.
             */
            private int gender;
            /** true once the request was accepted */
            private boolean deal;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getFriendId() {
                return friendId;
            }

            public void setFriendId(String friendId) {
                this.friendId = friendId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            /**
             * Being primitive, a request whose flag never arrives reads as not accepted.
             */
            public boolean isDeal() {
                return deal;
            }

            public void setDeal(boolean deal) {
                this.deal = deal;
            }
        }
    }
}
