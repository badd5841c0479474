package com.norlarix.pinpintan.model.chat;

/**
 * Carries the same three fields as LocalMessageIdEventMessage. An unset code reads as 0.
 */
public class ReplyServerBean {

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
