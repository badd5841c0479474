package com.norlarix.pinpintan.model.eventBus;

import com.norlarix.pinpintan.model.realm.ChatBeanRealm;

import java.util.List;

/**
 * Search result event. data may be null, and position defaults to 0.
 */
public class SearchChatEventMessage {
    private int type;

    private List<ChatBeanRealm> data;

    private int position;

    public List<ChatBeanRealm> getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public void setData(List<ChatBeanRealm> data) {
        this.data = data;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }
}
