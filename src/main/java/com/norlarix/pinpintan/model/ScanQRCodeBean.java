/*
 * Holds the result of a QR scan: a group id, an invite id and isAm, all kept as strings.
 */
package com.norlarix.pinpintan.model;

/**
 * 二维码扫一扫返回
 */

public class ScanQRCodeBean {

    /**
     * A String rather than a boolean, so it holds whatever text was supplied; no conversion
     * happens here.
     */
    private String isAm;
    private String groupId;
    private String inviteId;

    public String getGroupId() {
        return groupId;
    }

    public String getInviteId() {
        return inviteId;
    }

    public String getIsAm() {
        return isAm;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public void setIsAm(String isAm) {
        this.isAm = isAm;
    }
}
