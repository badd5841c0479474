/*
 * Represents one friend row with a precomputed pinyin sort key and letter bucket for an
 * alphabetical friend list. The constructor takes the first character of the friend remark, or
 * else of the nickname, or else of friendId, and converts it to pinyin. It keeps the uppercased
 * first character as the bucket when that is A to Z, and '#' otherwise. compareTo orders '#' rows
 * last and the rest by key ignoring case, the same way the group member row does.
 */
package com.norlarix.pinpintan.model;

import com.github.promeg.pinyinhelper.Pinyin;

import com.norlarix.pinpintan.util.StringUtils;

/**
 * 好友列表数据 + 拼音
 */

public class UserListBean implements Comparable<UserListBean> {

    private String id;
    private String userId;
    private String friendId;
    private String friendRemark;
    private String friendDesc;
    private String nickName;
    private String avatarUrl;
    private int gender;
    /**
     * Pinyin of the first character of nickName, or of friendId when nickName is empty. It becomes
     * a single space when both are empty.
     */
    private String nickNamePinyin;
    private String friendRemarkPinyin;
    /**
     * Sort key: friendRemarkPinyin when the remark is non-empty, otherwise nickNamePinyin.
     */
    private String pinyin;
    private String firstLetter;

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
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

    public UserListBean(String id, String userId, String friendId, String friendRemark, String friendDesc, String nickName, String avatarUrl,int gender) {
        this.id = id;
        this.userId = userId;
        this.friendId = friendId;
        this.friendRemark = friendRemark;
        this.friendDesc = friendDesc;
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
        this.gender = gender;
        // 昵称为空时用好友ID
        String primaryValue = StringUtils.isEmpty(nickName) ? friendId : nickName;
        if(StringUtils.isEmpty(primaryValue)){
            // A space instead of null keeps nickNamePinyin non-empty. The space then fails the
            // letter pattern. For example, with nickName and friendId both empty and no remark,
            // pinyin is ' ' and firstLetter is '#'.
            this.nickNamePinyin =" ";
        }else{
            this.nickNamePinyin = Pinyin.toPinyin(primaryValue.toCharArray()[0]);
        }

        if(StringUtils.isNotEmpty(friendRemark)){
            this.friendRemarkPinyin = Pinyin.toPinyin(friendRemark.toCharArray()[0]);
        }
        // The remark wins over the name: with a remark, the bucket follows the remark even if the
        // nickname starts with another letter.
        this.pinyin = StringUtils.isEmpty(friendRemarkPinyin) ? nickNamePinyin : friendRemarkPinyin;
        // No empty check here; substring(0, 1) depends on pinyin holding at least one character.
        this.firstLetter = pinyin.substring(0, 1).toUpperCase();
        if (!this.firstLetter.matches("[A-Z]")) {
            this.firstLetter = "#";
        }
    }

    public String getAvatarUrl() {
        return avatarUrl;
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

    public void setFriendDesc(String friendDesc) {
        this.friendDesc = friendDesc;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    /**
     * Changing the remark or name after construction leaves pinyin and firstLetter as they were.
     */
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

    @Override
    public int compareTo(UserListBean o) {
        // '#' rows go last. Ties in the same bucket are broken only by the first-character key, so
        // two friends whose names begin with the same character compare as 0.
        if (this.firstLetter.equals("#") && !o.getFirstLetter().equals("#")) {
            return 1;
        } else if (!this.firstLetter.equals("#") && o.getFirstLetter().equals("#")) {
            return -1;
        } else {
            String me =this.pinyin;
            String they =o.getPinyin();
            return me.compareToIgnoreCase(they);
        }

    }
}
