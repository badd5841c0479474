package com.norlarix.pinpintan.model.eventBus;

public class VipEventMessage {
    private int code;
    /**
     * Primitive int, so an unset value reads as 0, the same as no time left.
     */
    private int vipLeave;//vip离到期没有的时间

    public int getCode() {
        return code;
    }

    public int getVipLeave() {
        return vipLeave;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setVipLeave(int vipLeave) {
        this.vipLeave = vipLeave;
    }
}
