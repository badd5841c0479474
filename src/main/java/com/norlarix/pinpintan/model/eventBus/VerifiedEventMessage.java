/*
 * Plain holder passed over an event bus after verification: the sender fills type, name and idCard
 * through the setters and the receiver reads them back, with no checking of its own.
 */
package com.norlarix.pinpintan.model.eventBus;

/**
 * EventBus message sent when real-name verification finished.
 */
public class VerifiedEventMessage {

    private int type;
    private String name;
    private String idCard;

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

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
