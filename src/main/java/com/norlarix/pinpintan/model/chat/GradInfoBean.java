package com.norlarix.pinpintan.model.chat;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * Response holder whose payload is the two string lists in data.
 */
public class GradInfoBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so every instance is bound to an enclosing GradInfoBean.
     */
    public class DataBean {

        /**
         * Either list may be null when nothing was set.
         */
        private List<String> count;
        private List<String> time;

        public List<String> getCount() {
            return count;
        }

        public List<String> getTime() {
            return time;
        }

        public void setCount(List<String> count) {
            this.count = count;
        }

        public void setTime(List<String> time) {
            this.time = time;
        }
    }

}
