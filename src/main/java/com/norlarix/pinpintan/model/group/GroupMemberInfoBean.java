/*
 * Wraps one member's profile on top of ApiResult. DataBean holds seven String fields, among them
 * avatarUrl, nickName, userId, inviteId and two remark texts, each read and written through a
 * plain getter and setter. Fields never set stay null.
 */
package com.norlarix.pinpintan.model.group;

import com.lf.tempcore.model.ApiResult;

public class GroupMemberInfoBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Non-static inner class: every DataBean belongs to an enclosing GroupMemberInfoBean instance.
     * Unlike GroupDetailBean's DataBean, it does not implement Serializable.
     */
    public class DataBean {

        private String avatarUrl;
        /**
         * gender is a String here, while MemberBaseBean stores gender as an int, so code moving
         * the value between the two types must convert it.
         */
        private String gender;
        private String inviteId;
        private String invitedInfo;
        private String nickName;
        private String userGroupRemark;
        private String userId;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getGender() {
            return gender;
        }

        public String getInviteId() {
            return inviteId;
        }

        public String getInvitedInfo() {
            return invitedInfo;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserGroupRemark() {
            return userGroupRemark;
        }

        public String getUserId() {
            return userId;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setInviteId(String inviteId) {
            this.inviteId = inviteId;
        }

        public void setInvitedInfo(String invitedInfo) {
            this.invitedInfo = invitedInfo;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserGroupRemark(String userGroupRemark) {
            this.userGroupRemark = userGroupRemark;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
