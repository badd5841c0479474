/*
 * Holds the system notices as DataBean.list, where each ListBean gives only an id and a title.
 */
package com.norlarix.pinpintan.model;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * Response with the system notices.
 */
public class SystemNoticeBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, so check getData() and getList() before use; an empty list means there
         * are no notices.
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
             * The id is a string, so compare notices with equals, not ==.
             */
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
