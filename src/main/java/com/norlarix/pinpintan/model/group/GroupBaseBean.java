/*
 * Flat record for one group row, filled by deserialization and used as the element type of
 * GroupListBean's list rather than as a response of its own. No field is checked or derived here:
 * strings such as createTime are kept as received.
 */
package com.norlarix.pinpintan.model.group;

/**
 * One group of the current user as listed by the server.
 */
public class GroupBaseBean {

    /**
     * Numeric group id, while other group responses carry ids as text, so comparisons between them
     * need a conversion.
     */
    private int id;
    private String name;
    private String pic;
    private String notice;
    private String userId;
    private String createTime;
    /**
     * disturb and status are plain flags that read as false when the field is missing.
     */
    private boolean disturb;
    private boolean status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isDisturb() {
        return disturb;
    }

    public void setDisturb(boolean disturb) {
        this.disturb = disturb;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
