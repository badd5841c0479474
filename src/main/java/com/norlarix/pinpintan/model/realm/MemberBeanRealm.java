/*
 * Caches contacts in one Realm table for both friends and groups. Friend rows use the friend and
 * profile fields, and group rows use groupId, groupName, groupPic and notice. Both kinds share
 * partnerId, the topping and disturb state, and accountId, which ties each row to an account so
 * several accounts on one device keep separate lists.
 */
package com.norlarix.pinpintan.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity for a contact of the signed-in account: a friend (partnerId = friend id) or a group (partnerId = group id, groupId set).
 */
public class MemberBeanRealm extends RealmObject {

    /** 主键，创建时的毫秒数 Primary key: the creation time in milliseconds. */
    @PrimaryKey
    private long dataId;
    /**
     * Owner of the row; rows of different accounts share the same table and are told apart by this
     * value.
     */
    private String accountId;
    /**
     * Holds the friend id on a friend row and the group id, as text, on a group row, so it is the
     * key common to both kinds.
     */
    private String partnerId;
    private String friendId;
    private String userId;
    private String nickName;
    private String avatarUrl;
    private String friendRemark;
    private String friendDesc;
    /**
     * Int id of the group; it stays 0 when never set, as on a row built only from friend data.
     */
    private int groupId;
    private String groupName;
    private String groupPic;
    private String notice;
    private String createTime;
    /**
     * Int flag rather than a boolean, like isTopping in MessageBeanRealm, where 1 means topped and
     * 0 not.
     */
    private int isTopping;
    /**
     * Realm maps this field by its name isFriend, so renaming it changes the schema and needs a
     * migration.
     */
    private boolean isFriend;
    private boolean disturb;
    private boolean status;

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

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

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public String getFriendDesc() {
        return friendDesc;
    }

    public void setFriendDesc(String friendDesc) {
        this.friendDesc = friendDesc;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupPic() {
        return groupPic;
    }

    public void setGroupPic(String groupPic) {
        this.groupPic = groupPic;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsTopping() {
        return isTopping;
    }

    public void setIsTopping(int isTopping) {
        this.isTopping = isTopping;
    }

    public boolean getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public boolean getDisturb() {
        return disturb;
    }

    public void setDisturb(boolean disturb) {
        this.disturb = disturb;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
