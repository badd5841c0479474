package com.norlarix.pinpintan.model.eventBus;

/**
 * Maps a message id to its result code. An unset code reads as 0, so 0 cannot mark a missing
 * value.
 */
public class LocalMessageIdEventMessage {

    private int code;
    private String from;
    private String messageId;

    public int getCode() {
        return code;
    }

    public String getFrom() {
        return from;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
