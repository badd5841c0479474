package com.norlarix.pinpintan.model.chat;

import com.lf.tempcore.model.ApiResult;

/**
 * Result of a transfer query. Status fields come from ApiResult, and data is null when the
 * response carries no transfer.
 */
public class TransferQueryBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a string and may be null, including the amount and both timestamps.
     */
    public static class DataBean {

        private String status;
        private String createDateTime;
        /**
         * Remains null until the transfer has a completion time to report.
         */
        private String completeDateTime;
        private String amount;
        private String confirm;
        /**
         * Kept apart from status, so the two can be read independently and need not agree in form.
         */
        private String statusValue;

        public String getAmount() {
            return amount;
        }

        public String getCompleteDateTime() {
            return completeDateTime;
        }

        public String getConfirm() {
            return confirm;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusValue() {
            return statusValue;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCompleteDateTime(String completeDateTime) {
            this.completeDateTime = completeDateTime;
        }

        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusValue(String statusValue) {
            this.statusValue = statusValue;
        }
    }
}
