/*
 * Wraps the report causes as ApiResult, then DataBean, then a list of ListBean, each holding only
 * a cause text, so a picker can list the options and send the chosen text back.
 */
package com.norlarix.pinpintan.model.group;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * Response with the causes a user can pick when reporting a group.
 */
public class ComplaintCauseListBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null if the payload omits the list; callers check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String cause;

            public String getCause() {
                return cause;
            }

            public void setCause(String cause) {
                this.cause = cause;
            }
        }
    }
}
