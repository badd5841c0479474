/*
 * Holds the payload as ApiResult, then DataBean, then a list of ListBean options, each pairing a
 * type value with its desc label. A picker shows desc and sends the matching type, so the two
 * belong together per row.
 */
package com.norlarix.pinpintan.model.group;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * Response with the mute durations a group manager can pick (禁言时长).
 */
public class BannedListBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stays null if the payload has no list, so check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /** value sent with the mute request */
            private int type;
            /** text shown for the duration */
            private String desc;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
