package com.norlarix.pinpintan.model.chat;

import java.util.List;

/**
 * Two lists of the same element type. Either may be null when unset.
 */
public class UnreadBean {

    private List<UnreadDataBean> areaList;
    private List<UnreadDataBean> unReadList;

    public List<UnreadDataBean> getAreaList() {
        return areaList;
    }

    public List<UnreadDataBean> getUnReadList() {
        return unReadList;
    }

    public void setAreaList(List<UnreadDataBean> areaList) {
        this.areaList = areaList;
    }

    public void setUnReadList(List<UnreadDataBean> unReadList) {
        this.unReadList = unReadList;
    }

}
