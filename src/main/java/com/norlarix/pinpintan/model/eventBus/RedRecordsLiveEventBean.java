package com.norlarix.pinpintan.model.eventBus;

import com.norlarix.pinpintan.model.realm.ChatBeanRealm;

/**
 * Links a chat entry to the red packet identified by serial number and message id.
 */
public class RedRecordsLiveEventBean {

    private ChatBeanRealm data;
    private String serialNumber;
    private String messageId;

    public ChatBeanRealm getData() {
        return data;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setData(ChatBeanRealm data) {
        this.data = data;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
