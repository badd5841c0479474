/*
 * Caches one conversation window per row in Realm for the message list. Each row joins three
 * things: the owning account (accountId, accountName, accountAvatar), the other side, either a
 * friend (partnerId, nickName, avatarUrl, friendRemark) or a group (groupId with its names and
 * pictures), and the last message (from, toMembers, messageId, code, data, createTime). Counters
 * and flags such as unreadCount, isTopping, isRead, isSeeAt, isListen and disturb sit beside them,
 * and nothing here derives or checks any value.
 */
package com.norlarix.pinpintan.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity for one conversation window in the message list: the last message shown, its unread count, topping and do-not-disturb state, and the partner's or group's display data.
 */
public class MessageBeanRealm extends RealmObject {

    /** 主键，创建时的毫秒数 Primary key: the creation time in milliseconds. */
    @PrimaryKey
    private long id;
    /**
     * Text key of the window, separate from the numeric id; nothing here ties the two together, so
     * keeping windows unique is up to the writer.
     */
    private String windowId;
    private String accountId;
    private String accountName;
    private String accountAvatar;
    private String partnerId;
    /**
     * Text here, while MemberBeanRealm keeps groupId as an int, so matching the two needs a
     * conversion.
     */
    private String groupId;
    private String groupName;
    private String groupPic;
    private String groupAvatarUrl;
    private String groupRemarkName;
    private String userName;
    private String nickName;
    private String avatarUrl;
    private String friendRemark;
    /**
     * from and toMembers are single strings; any list inside toMembers is not split here.
     */
    private String from;
    private String toMembers;
    private String messageId;
    /**
     * Int code of the last message, stored as given; its values are not defined in this class.
     */
    private int code;
    /**
     * Content of the last message as one String; any structure inside it is not parsed here.
     */
    private String data;
    private String remark;
    /**
     * Unsent text kept with the window; null when nothing was saved.
     */
    private String draftContent;
    private String createTime;
    /**
     * Numeric form beside the createTime text; the two have separate setters and nothing here
     * keeps them in step.
     */
    private long createTimeMillis;
    /**
     * Plain counter with no lower bound enforced here; it starts at 0 on a new object.
     */
    private int unreadCount;
    /** 1 = 置顶 topped, 0 = not topped. */
    private int isTopping;
    /**
     * These boolean flags read false on a new object until a writer sets them.
     */
    private boolean isRead;
    private boolean isSeeAt;
    private boolean isListen;
    private boolean disturb;

    /**
     * Returns the primitive id boxed as a Long; setId unboxes its argument, so passing null throws
     * a NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWindowId() {
        return windowId;
    }

    public void setWindowId(String windowId) {
        this.windowId = windowId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountAvatar() {
        return accountAvatar;
    }

    public void setAccountAvatar(String accountAvatar) {
        this.accountAvatar = accountAvatar;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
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

    public String getGroupAvatarUrl() {
        return groupAvatarUrl;
    }

    public void setGroupAvatarUrl(String groupAvatarUrl) {
        this.groupAvatarUrl = groupAvatarUrl;
    }

    public String getGroupRemarkName() {
        return groupRemarkName;
    }

    public void setGroupRemarkName(String groupRemarkName) {
        this.groupRemarkName = groupRemarkName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getToMembers() {
        return toMembers;
    }

    public void setToMembers(String toMembers) {
        this.toMembers = toMembers;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDraftContent() {
        return draftContent;
    }

    public void setDraftContent(String draftContent) {
        this.draftContent = draftContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getCreateTimeMillis() {
        return createTimeMillis;
    }

    public void setCreateTimeMillis(long createTimeMillis) {
        this.createTimeMillis = createTimeMillis;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getIsTopping() {
        return isTopping;
    }

    public void setIsTopping(int isTopping) {
        this.isTopping = isTopping;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean getIsSeeAt() {
        return isSeeAt;
    }

    public void setIsSeeAt(boolean isSeeAt) {
        this.isSeeAt = isSeeAt;
    }

    public boolean getIsListen() {
        return isListen;
    }

    public void setIsListen(boolean isListen) {
        this.isListen = isListen;
    }

    public boolean getDisturb() {
        return disturb;
    }

    public void setDisturb(boolean disturb) {
        this.disturb = disturb;
    }
}
