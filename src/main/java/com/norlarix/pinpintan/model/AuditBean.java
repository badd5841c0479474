/*
 * Carries the review-mode flag inside a nested DataBean, under the inherited ApiResult part.
 */
package com.norlarix.pinpintan.model;

import com.lf.tempcore.model.ApiResult;

/**
 * Response telling whether the app runs in review (audit) mode.
 */
public class AuditBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A primitive, so when it is never set it reads false rather than null.
         */
        private boolean audit;

        public boolean isAudit() {
            return audit;
        }

        public void setAudit(boolean audit) {
            this.audit = audit;
        }
    }
}
