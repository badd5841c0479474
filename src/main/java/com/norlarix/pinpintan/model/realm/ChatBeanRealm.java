/*
 * Defines a Realm-persisted record for a chat message, with optional group and contact properties
 * stored in the same row. It is a plain bean: each private field has a matching get/set pair, and
 * no method reads any other field or checks a value. Realm uses the annotated long id as the
 * primary key that identifies each stored row. The class also implements Serializable, so the same
 * bean can go through Java serialization, which copies the Java fields.
 */
package com.norlarix.pinpintan.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Realm needs a public no-argument constructor. The implicit default constructor provides it, so
 * adding any constructor with parameters also requires keeping an explicit no-argument one.
 */
public class ChatBeanRealm extends RealmObject implements Serializable {

    private String userName;
    private String accountId;
    private String accountName;
    private String accountAvatar;
    private String to;
    private String messageId;
    private String oldMessageId;
    /**
     * The text time and createTimeMillis are separate columns, and nothing here derives one from
     * the other. Code that updates one must update the other itself, or the two can disagree.
     */
    private String createTime;
    private long createTimeMillis;
    private String from;
    /**
     * Stored as given, with no range check. Zero is the default for a new instance.
     */
    private int code;
    private String data;
    /**
     * Width and height are doubles defaulting to 0.0. A record that never had them set reads back
     * as zero size, not as missing.
     */
    private double width;
    private double height;
    private String receiveIds;
    private int redCoverType;
    /**
     * Money-like values are kept as text and never parsed here. Any sum or comparison needs the
     * caller to parse them, and an unparsable string is stored without complaint.
     */
    private String amount;
    private String orderSn;
    private String sellMoney;
    private String goodsPrice;
    private String goodsUnits;
    private String goodsUrl;
    private String goodsName;
    private String partnerId;
    private String status;
    private String toMembers;
    private int payCode;
    private String toId;
    /**
     * isLast and isSendSuccess start false on a new instance. No code here updates one when
     * another flag changes.
     */
    private boolean isLast;
    private boolean isSendSuccess;

    /**
     * 群属性
     */
    private String groupAvatarUrl;
    /**
     * Like the other object fields, these group values stay null until set. Readers therefore have
     * to handle null for any row that never received them.
     */
    private String groupName;
    private String groupPic;
    private String groupRemarkName;
    private String notice;
    private String serialNumber;
    private String windowId;
    /**
     * Unlike id, groupId has no uniqueness constraint, so many rows can share the same value.
     */
    private String groupId;

    private String avatarUrl;
    private String nickName;
    private String friendRemark;
    /**
     * All of these flags default to false and are independent. For example, isBannedAllSend and
     * isBannedSend can both be true, and no rule here reconciles them.
     */
    private boolean isSave;
    private boolean isFriend;
    private boolean isBannedAllSend;
    private boolean isBannedRedPacket;
    private boolean isOpen;
    private boolean isProtectMembers;
    private boolean isListen;
    private boolean isBannedAd;
    private boolean isSeeNotice;
    private boolean isSeeAt;
    private boolean isScreenNotice;
    private boolean isBannedSend;
    /**
     * The explicit 0 equals Java's default for a long, so leaving this field unset and setting it
     * to 0 look the same to readers. No unit is fixed by this class.
     */
    private long bannedSendTime = 0;
    /**
     * isSending, isSendError and isSendSuccess are separate columns with nothing enforcing that
     * only one is true. A caller that moves a message from sending to failed must clear isSending
     * itself.
     */
    private boolean isSending;
    /**
     * 发送失败
     */
    private boolean isSendError;
    /**
     * 错误提示对象
     */
    private String sendErrorText;

    /**
     * For managed objects, Realm routes these accessors to the stored row. They should stay plain
     * get/set, and on managed objects each setter must run inside a write transaction.
     */
    public String getAccountAvatar() {
        return accountAvatar;
    }

    public void setAccountAvatar(String accountAvatar) {
        this.accountAvatar = accountAvatar;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public long getBannedSendTime() {
        return bannedSendTime;
    }

    public void setBannedSendTime(long bannedSendTime) {
        this.bannedSendTime = bannedSendTime;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsUnits() {
        return goodsUnits;
    }

    public void setGoodsUnits(String goodsUnits) {
        this.goodsUnits = goodsUnits;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public String getGroupAvatarUrl() {
        return groupAvatarUrl;
    }

    public void setGroupAvatarUrl(String groupAvatarUrl) {
        this.groupAvatarUrl = groupAvatarUrl;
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

    public String getGroupRemarkName() {
        return groupRemarkName;
    }

    public void setGroupRemarkName(String groupRemarkName) {
        this.groupRemarkName = groupRemarkName;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    /**
     * The getter returns a boxed Long that is autoboxed from the primitive long field. It
     * therefore never returns null, and an unset id reads back as 0.
     */
    public Long getId() {
        return id;
    }

    /**
     * The argument is unboxed into the primitive field, so passing null throws
     * NullPointerException. Because id is the primary key, the value passed here decides which
     * stored row this object matches.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Boolean accessors use the getIs prefix rather than the JavaBeans is prefix. Tools that look
     * for isX or getX property names will see the property as "isBannedAd" rather than "bannedAd".
     */
    public boolean getIsBannedAd() {
        return isBannedAd;
    }

    public void setIsBannedAd(boolean isBannedAd) {
        this.isBannedAd = isBannedAd;
    }

    public boolean getIsBannedAllSend() {
        return isBannedAllSend;
    }

    public void setIsBannedAllSend(boolean isBannedAllSend) {
        this.isBannedAllSend = isBannedAllSend;
    }

    public boolean getIsBannedRedPacket() {
        return isBannedRedPacket;
    }

    public void setIsBannedRedPacket(boolean isBannedRedPacket) {
        this.isBannedRedPacket = isBannedRedPacket;
    }

    public boolean getIsBannedSend() {
        return isBannedSend;
    }

    public void setIsBannedSend(boolean isBannedSend) {
        this.isBannedSend = isBannedSend;
    }

    public boolean getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public boolean getIsLast() {
        return isLast;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }

    public boolean getIsListen() {
        return isListen;
    }

    public void setIsListen(boolean isListen) {
        this.isListen = isListen;
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean getIsProtectMembers() {
        return isProtectMembers;
    }

    public void setIsProtectMembers(boolean isProtectMembers) {
        this.isProtectMembers = isProtectMembers;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean getIsSave() {
        return isSave;
    }

    public void setIsSave(boolean isSave) {
        this.isSave = isSave;
    }

    public boolean getIsScreenNotice() {
        return isScreenNotice;
    }

    public void setIsScreenNotice(boolean isScreenNotice) {
        this.isScreenNotice = isScreenNotice;
    }

    public boolean getIsSeeAt() {
        return isSeeAt;
    }

    public void setIsSeeAt(boolean isSeeAt) {
        this.isSeeAt = isSeeAt;
    }

    public boolean getIsSeeNotice() {
        return isSeeNotice;
    }

    public void setIsSeeNotice(boolean isSeeNotice) {
        this.isSeeNotice = isSeeNotice;
    }

    /**
     * sendErrorText is stored separately from isSendError. Setting the flag does not set or clear
     * the text.
     */
    public boolean getIsSendError() {
        return isSendError;
    }

    public void setIsSendError(boolean isSendError) {
        this.isSendError = isSendError;
    }

    public boolean getIsSendSuccess() {
        return isSendSuccess;
    }

    public void setIsSendSuccess(boolean isSendSuccess) {
        this.isSendSuccess = isSendSuccess;
    }

    public boolean getIsSending() {
        return isSending;
    }

    public void setIsSending(boolean isSending) {
        this.isSending = isSending;
    }

    /**
     * isTopping is an int, not a boolean, so any integer is stored unchanged. Readers should not
     * assume only 0 and 1 can appear.
     */
    public int getIsTopping() {
        return isTopping;
    }

    public void setIsTopping(int isTopping) {
        this.isTopping = isTopping;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getOldMessageId() {
        return oldMessageId;
    }

    public void setOldMessageId(String oldMessageId) {
        this.oldMessageId = oldMessageId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public int getPayCode() {
        return payCode;
    }

    public void setPayCode(int payCode) {
        this.payCode = payCode;
    }

    public String getReceiveIds() {
        return receiveIds;
    }

    public void setReceiveIds(String receiveIds) {
        this.receiveIds = receiveIds;
    }

    public int getRedCoverType() {
        return redCoverType;
    }

    public void setRedCoverType(int redCoverType) {
        this.redCoverType = redCoverType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSellMoney() {
        return sellMoney;
    }

    public void setSellMoney(String sellMoney) {
        this.sellMoney = sellMoney;
    }

    public String getSendErrorText() {
        return sendErrorText;
    }

    public void setSendErrorText(String sendErrorText) {
        this.sendErrorText = sendErrorText;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getSoundSeconds() {
        return soundSeconds;
    }

    public void setSoundSeconds(String soundSeconds) {
        this.soundSeconds = soundSeconds;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getToMembers() {
        return toMembers;
    }

    public void setToMembers(String toMembers) {
        this.toMembers = toMembers;
    }

    /**
     * unreadCount has no lower bound. Decrementing from 0 stores -1 unless the caller guards
     * against it.
     */
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public String getWindowId() {
        return windowId;
    }

    public void setWindowId(String windowId) {
        this.windowId = windowId;
    }

    /**
     * Realm requires primary key values to be unique within the table and matches rows by this
     * value in update-or-insert calls. A primitive long defaults to 0, so two new beans whose ids
     * were never set both carry 0. Saving the second with an update call overwrites the first row,
     * and a plain insert fails on the duplicate key.
     */
    @PrimaryKey
    private long id;

    /**
     * These fields are declared after the accessors, but declaration order has no effect on Java
     * field access or on their get/set pairs above.
     */
    private int isTopping;
    /**
     * isRead defaults to false, so a freshly built record counts as unread until a caller sets it.
     */
    private boolean isRead;
    /**
     * showType and soundSeconds are free text with no parsing or validation here. A duration held
     * in soundSeconds has to be converted by whoever reads it.
     */
    private String showType;
    private String soundSeconds;
    private int unreadCount;
    /**
     * remark is independent of friendRemark and groupRemarkName. Setting one does not change the
     * others.
     */
    private String remark;

}
