/*
 * Represents one row of a group member list and precomputes a sort key, so rows can be ordered
 * alphabetically by pinyin. Each constructor turns the first character of the chosen name into
 * pinyin, stores that as the key, and derives a one-letter bucket. compareTo puts every '#' bucket
 * row after all lettered rows and orders the rest by key, ignoring case. Key and bucket are fixed
 * at construction. The name setters do not recompute them, while setPinyin and setFirstLetter
 * overwrite them directly.
 */
package com.norlarix.pinpintan.model;

import com.github.promeg.pinyinhelper.Pinyin;

import com.norlarix.pinpintan.util.StringUtils;

/**
 * 群聊成员列表
 */
public class MemberInfoListBean implements Comparable<MemberInfoListBean> {

    private String id;
    private String userId;
    private String avatarUrl;
    private String groupid;
    private String friendId;
    private int gender;
    private String nickName;
    private int userIdentity;
    private String remarkName;
    private String userGroupRemark;
    /**
     * Pinyin of only the first character of nickName; null when nickName is empty.
     */
    private String nickNamePinyin;
    /**
     * Pinyin of only the first character of userGroupRemark, despite the field name; null when
     * that remark is empty.
     */
    private String friendRemarkPinyin;
    /**
     * Sort key read by compareTo. It is friendRemarkPinyin when set, otherwise nickNamePinyin,
     * otherwise an empty string, so it is never null after either constructor.
     */
    private String pinyin;
    /**
     * Index bucket: one uppercase letter A to Z, or '#' for anything else.
     */
    private String firstLetter;
    private boolean isAudit;
    private String createTime;
    private String inviteId;
    private String inviteName;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getInviteId() {
        return inviteId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public String getInviteName() {
        return inviteName;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }

    public boolean isAudit() {
        return isAudit;
    }

    public void setAudit(boolean audit) {
        isAudit = audit;
    }

    public String getNickNamePinyin() {
        return nickNamePinyin;
    }

    public void setNickNamePinyin(String nickNamePinyin) {
        this.nickNamePinyin = nickNamePinyin;
    }

    public String getFriendRemarkPinyin() {
        return friendRemarkPinyin;
    }

    public void setFriendRemarkPinyin(String friendRemarkPinyin) {
        this.friendRemarkPinyin = friendRemarkPinyin;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    /**
     * Group-member constructor. remarkName is only stored and plays no part in the sort key; only
     * userGroupRemark and nickName feed it.
     */
    public MemberInfoListBean(String userId, String avatarUrl, String groupid, int gender, String nickName, int userIdentity, String remarkName,String userGroupRemark,String friendId) {
        this.userId = userId;
        this.avatarUrl = avatarUrl;
        this.groupid = groupid;
        this.gender = gender;
        this.nickName = nickName;
        this.userIdentity = userIdentity;
        this.remarkName = remarkName;
        this.userGroupRemark = userGroupRemark;
        this.friendId = friendId;
        if(StringUtils.isNotEmpty(nickName)){
            this.nickNamePinyin = Pinyin.toPinyin(nickName.toCharArray()[0]);
        }
        if(StringUtils.isNotEmpty(userGroupRemark)){
            this.friendRemarkPinyin = Pinyin.toPinyin(userGroupRemark.toCharArray()[0]);
        }
        // 有群备注时按群备注排序，否则按昵称
        this.pinyin = StringUtils.isEmpty(friendRemarkPinyin) ? (nickNamePinyin == null ? "" : nickNamePinyin) : friendRemarkPinyin;
        // If both nickName and userGroupRemark are empty, pinyin is empty and the row falls into
        // the "#" bucket.
        this.firstLetter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
        // The bucket must be a single ASCII capital. For example, a key starting with '1' yields
        // '1', which fails the pattern and becomes '#'.
        if (!this.firstLetter.matches("[A-Z]")) {
            this.firstLetter = "#";
        }
    }

    /**
     * Used for rows without a group; pinyin is taken from nickName only, so an empty nickName
     * leaves pinyin empty and the row falls into the "#" bucket.
     */
    public MemberInfoListBean(String id, String avatarUrl, String friendId, int gender, String nickName) {
        // Only id, avatarUrl, friendId, gender and nickName are set here. userId, groupid,
        // userIdentity and the remark fields keep their defaults, so getGroupid returns null and
        // getUserIdentity returns 0 for rows built this way.
        this.id = id;
        this.avatarUrl = avatarUrl;
        this.friendId = friendId;
        this.gender = gender;
        this.nickName = nickName;
        if(StringUtils.isNotEmpty(nickName)){
            this.nickNamePinyin = Pinyin.toPinyin(nickName.toCharArray()[0]);
        }
        this.pinyin = nickNamePinyin == null ? "" : nickNamePinyin;
        this.firstLetter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
        if (!this.firstLetter.matches("[A-Z]")) {
            this.firstLetter = "#";
        }
    }

    public String getUserGroupRemark() {
        return userGroupRemark;
    }

    public void setUserGroupRemark(String userGroupRemark) {
        this.userGroupRemark = userGroupRemark;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getFriendId() {
        return friendId;
    }

    public int getGender() {
        return gender;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserIdentity() {
        return userIdentity;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Only replaces the stored name; nickNamePinyin, pinyin and firstLetter keep the values
     * computed in the constructor.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }

    @Override
    public int compareTo(MemberInfoListBean o) {
        // Any '#' row sorts after any lettered row whatever the keys are. For example, this row
        // '#' against another row 'A' returns 1.
        if (this.firstLetter.equals("#") && !o.getFirstLetter().equals("#")) {
            return 1;
        } else if (!this.firstLetter.equals("#") && o.getFirstLetter().equals("#")) {
            return -1;
        } else {
            // Both rows are in the same kind of bucket, so keys are compared ignoring case: 'LI'
            // comes before 'ZHANG'. Since a key covers only the first character, two names
            // starting with the same character compare as 0, as do two '#' rows with empty keys.
            String me =this.pinyin;
            String they =o.getPinyin();
            return me.compareToIgnoreCase(they);
        }
    }
}
