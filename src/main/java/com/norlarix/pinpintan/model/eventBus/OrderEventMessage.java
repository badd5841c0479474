package com.norlarix.pinpintan.model.eventBus;

/**
 * Order event. Every field is an int defaulting to 0.
 */
public class OrderEventMessage {
    private int code;
    private int position;

    private int type;//订单类型

    private int nowType;// 点击订单的类型

    public int getCode() {
        return code;
    }

    public int getNowType() {
        return nowType;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setNowType(int nowType) {
        this.nowType = nowType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }
}
