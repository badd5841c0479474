package com.norlarix.pinpintan.model.eventBus;

import com.norlarix.pinpintan.model.realm.MessageBeanRealm;

/**
 * Chat fragment event. An unset position reads as 0.
 */
public class ChatFragmentEventMessage {

    /**
     * Public field with no accessor, so it is read and written directly.
     */
    public MessageBeanRealm data;
    private int type;
    private String WindowId;
    private String friendRemark;
    private int position;

    public String getFriendRemark() {
        return friendRemark;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public String getWindowId() {
        return WindowId;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWindowId(String windowId) {
        WindowId = windowId;
    }
}
