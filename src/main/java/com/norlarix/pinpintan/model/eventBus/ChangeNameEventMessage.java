/*
 * Carries a rename through EventBus: an int type with either a name, or a friendId with its
 * friendRemark. Nothing enforces which fields are set for which type.
 */
package com.norlarix.pinpintan.model.eventBus;

/**
 * EventBus message sent when a friend remark or a group name changed.
 */
public class ChangeNameEventMessage {

    /**
     * Reads 0 when unset; no values are defined in this class.
     */
    private int type;
    private String name;
    private String friendId;
    private String friendRemark;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }
}
