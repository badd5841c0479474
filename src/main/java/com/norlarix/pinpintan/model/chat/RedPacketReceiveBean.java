package com.norlarix.pinpintan.model.chat;

/**
 * Plain holder for a received red packet. Unlike the response beans it is neither Serializable nor
 * an ApiResult.
 */
public class RedPacketReceiveBean {

    private String nickName;
    private String avatarUrl;
    private String toId;
    private String alias;
    private String status;
    /**
     * Amount is text, so parse it before any arithmetic.
     */
    private String amount;
    /**
     * Primitive int, so a missing pay code reads as 0.
     */
    private int payCode;
    private String remark;
    private String messageId;
    private String serialNumber;
    /**
     * A single string rather than a list. Any splitting into separate ids is left to the caller.
     */
    private String receiveIds;
    private String showType;

    public String getAlias() {
        return alias;
    }

    public String getAmount() {
        return amount;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPayCode() {
        return payCode;
    }

    public String getReceiveIds() {
        return receiveIds;
    }

    public String getRemark() {
        return remark;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getShowType() {
        return showType;
    }

    public String getStatus() {
        return status;
    }

    public String getToId() {
        return toId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPayCode(int payCode) {
        this.payCode = payCode;
    }

    public void setReceiveIds(String receiveIds) {
        this.receiveIds = receiveIds;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }
}
