package com.norlarix.pinpintan.model.eventBus;

import com.norlarix.pinpintan.model.realm.ChatBeanRealm;

import java.util.List;

/**
 * Broadcast event carrying the chats to send to. chatList may be null or empty.
 */
public class SendBroadcastEventMessage {

    private int type;
    private List<ChatBeanRealm> chatList;

    public List<ChatBeanRealm> getChatList() {
        return chatList;
    }

    public int getType() {
        return type;
    }

    public void setChatList(List<ChatBeanRealm> chatList) {
        this.chatList = chatList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
