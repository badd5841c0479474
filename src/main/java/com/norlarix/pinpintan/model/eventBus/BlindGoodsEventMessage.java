package com.norlarix.pinpintan.model.eventBus;

import com.norlarix.pinpintan.model.blind.BlindResultBean;

/**
 * Event carrying a blind-goods result. An unset type reads as 0.
 */
public class BlindGoodsEventMessage {

    private BlindResultBean.DataBean data;
    private int type;
    public BlindResultBean.DataBean getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(BlindResultBean.DataBean data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }
}
