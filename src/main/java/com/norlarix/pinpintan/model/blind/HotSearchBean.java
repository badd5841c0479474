/*
 * Lists the hot searches as DataBean.list, where each ListBean holds only a blindName string.
 */
package com.norlarix.pinpintan.model.blind;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * Response with the hot blind-box searches.
 */
public class HotSearchBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, so check data and list before use; the list keeps its entries in the
         * order they were set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * The only field per entry, so an entry without it carries nothing.
             */
            private String blindName;

            public String getBlindName() {
                return blindName;
            }

            public void setBlindName(String blindName) {
                this.blindName = blindName;
            }
        }
    }
}
