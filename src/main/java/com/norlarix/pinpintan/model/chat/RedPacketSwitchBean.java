package com.norlarix.pinpintan.model.chat;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so the switch state can be stored or passed as a whole.
 */
public class RedPacketSwitchBean implements Serializable{

    private static final long serialVersionUID = 3158549883235549968L;

    /**
     * The accessors follow the field name as spelled here, isSwith and setSwith. Rename all three
     * together or bean-style mapping stops matching.
     */
    private boolean swith;
    private String remark;
    /**
     * Boxed Integer list, so entries themselves may be null.
     */
    private List<Integer> orders;

    public List<Integer> getOrders() {
        return orders;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isSwith() {
        return swith;
    }

    public void setOrders(List<Integer> orders) {
        this.orders = orders;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSwith(boolean swith) {
        this.swith = swith;
    }
}
