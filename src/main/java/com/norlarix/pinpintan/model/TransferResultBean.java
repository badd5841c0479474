/*
 * Carries a transfer result response: an ApiResult whose data is a ResultData with amount, create
 * and complete times, confirm and status. There is no logic beyond plain accessors.
 */
package com.norlarix.pinpintan.model;

import com.lf.tempcore.model.ApiResult;

/**
 * 转账结果
 */

public class TransferResultBean extends ApiResult {

    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    public static class ResultData {

        /**
         * Every value, including amount and both date-times, is a string with no parsing or
         * validation here, so callers must convert and check them themselves.
         */
        private String amount;
        private String completeDateTime;
        private String confirm;
        private String createDateTime;
        private String status;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCompleteDateTime() {
            return completeDateTime;
        }

        public void setCompleteDateTime(String completeDateTime) {
            this.completeDateTime = completeDateTime;
        }

        public String getConfirm() {
            return confirm;
        }

        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
