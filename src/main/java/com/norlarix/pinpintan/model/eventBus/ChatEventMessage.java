package com.norlarix.pinpintan.model.eventBus;

import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;

import java.util.List;

/**
 * Chat event. Some event types fill data and others fill chatList, so fields not used by a type
 * stay null.
 */
public class ChatEventMessage {

    /**
     * Public as well as exposed through accessors, so both paths write the same field.
     */
    public MessageBeanRealm data;
    private int type;
    private List<ChatBeanRealm> chatList;
    /**
     * The field is capitalized but the accessors are getWindowId and setWindowId.
     */
    private String WindowId;
    private int position;

    public List<ChatBeanRealm> getChatList() {
        return chatList;
    }

    public MessageBeanRealm getData() {
        return data;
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

    public void setChatList(List<ChatBeanRealm> chatList) {
        this.chatList = chatList;
    }

    public void setData(MessageBeanRealm data) {
        this.data = data;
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
