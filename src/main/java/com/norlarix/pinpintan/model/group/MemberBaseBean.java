/*
 * Describes one member as a flat Serializable record, with a getter and setter for each field. It
 * holds strings, an int gender, an int identity code and one boolean flag. It is the element type
 * of GroupDetailBean's member list and of all three lists in MemberInactiveListBean, so a change
 * here affects both. Every identifier, including id, userId, friendId and inviteId, is kept as a
 * String with no parsing or checks, and so is createTime.
 */
package com.norlarix.pinpintan.model.group;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field can then make earlier serialized instances fail to deserialize.
 */
public class MemberBaseBean implements Serializable{

    private String id;
    private String userId;
    private String avatarUrl;
    private String nickName;
    private String userGroupRemark;
    /**
     * Stored as an int, unlike the String gender in GroupMemberInfoBean.DataBean; an unset value
     * reads 0.
     */
    private int gender;
    private String friendId;
    private String inviteId;
    private String friendRemark;
    private String remarkName;
    private String inviteName;
    private String createTime;
    /**
     * The field keeps the is prefix, but the accessors are isAudit and setAudit, so the property
     * name seen through them is audit.
     */
    private boolean isAudit;
    private int userIdentity;
    private String friendDesc;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCreateTime() {
        return createTime;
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

    public String getInviteId() {
        return inviteId;
    }

    public String getInviteName() {
        return inviteName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getUserGroupRemark() {
        return userGroupRemark;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserIdentity() {
        return userIdentity;
    }

    public boolean isAudit() {
        return isAudit;
    }

    public void setAudit(boolean audit) {
        isAudit = audit;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setUserGroupRemark(String userGroupRemark) {
        this.userGroupRemark = userGroupRemark;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }
}
