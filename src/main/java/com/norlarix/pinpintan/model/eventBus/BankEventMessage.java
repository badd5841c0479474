/*
 * Carries only an int type; an unset message reads 0, and nothing here says what each value means.
 */
package com.norlarix.pinpintan.model.eventBus;

/**
 * EventBus message sent when a bank card or payment step finished.
 */
public class BankEventMessage {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
