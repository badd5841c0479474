/*
 * Models the payload as ApiResult, then DataBean, then a list of ListBean rows, each holding one
 * member's id, nickname, avatar and in-group remark. Deserialization fills it through the setters
 * and screens read it back along the same path. Any level may be null when the server omits it, so
 * readers check data, then list, before iterating.
 */
package com.norlarix.pinpintan.model.group;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * Response with the group members barred from grabbing red packets.
 */
public class BanGradMembersListBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stays null when the payload has no list field, since nothing here sets a default.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String userId;
            private String nickName;
            private String avatarUrl;
            private String userGroupRemark;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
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

            public String getUserGroupRemark() {
                return userGroupRemark;
            }

            public void setUserGroupRemark(String userGroupRemark) {
                this.userGroupRemark = userGroupRemark;
            }
        }
    }
}
