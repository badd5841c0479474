/*
 * Holds one friend's profile: ids, avatar URL, nickname, invite code, gender, the friend's remark
 * and description, a disturb flag, and one moment in a nested MomentsData. Every value is set and
 * read through plain accessors with no checks or derived fields. A missing nested moment therefore
 * leaves getDynamic returning null, and callers must handle that.
 */
package com.norlarix.pinpintan.model;

import java.util.List;

public class FriendInfoBaseBean {
    private String id;
    private String userId;
    private String avatarUrl;
    private String inviteCode;
    private MomentsData dynamic;
    private String nickName;
    private String friendId;
    private String friendDesc;
    private String friendRemark;
    /**
     * Primitive boolean, so it reads false whenever it was never set.
     */
    private boolean disturb;

    public boolean isDisturb() {
        return disturb;
    }

    public void setDisturb(boolean disturb) {
        this.disturb = disturb;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * Declared after some accessors; that position does not change how the class behaves. The int
     * stays 0 when unset.
     */
    private int gender;

    /**
     * Static nested holder for one moment: text content, an int id, a picArr list of strings and a
     * time kept as a string. getPicArr returns the stored list reference itself, so changes made
     * through it show up in this object.
     */
    public static class MomentsData {
        private String content;
        private int id;
        private List<String> picArr;
        private String time;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public List<String> getPicArr() {
            return picArr;
        }

        public String getTime() {
            return time;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPicArr(List<String> picArr) {
            this.picArr = picArr;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }


    public String getAvatarUrl() {
        return avatarUrl;
    }

    public MomentsData getDynamic() {
        return dynamic;
    }

    public String getFriendDesc() {
        return friendDesc;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setDynamic(MomentsData dynamic) {
        this.dynamic = dynamic;
    }

    public void setFriendDesc(String friendDesc) {
        this.friendDesc = friendDesc;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
