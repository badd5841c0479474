/*
 * Holds the state of a withdrawal as a reply gives it: data is a ResultBean with the bank name,
 * card number, fee, status, order status and remark. Its nested type is named ResultBean, not
 * DataBean as in the sibling replies. Nothing is parsed or checked, so each value must be read as
 * text and may be null.
 */
package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

/**
 * Response with the state of a withdrawal.
 */
public class WithDrawResultBean extends ApiResult {

    private ResultBean data;

    public ResultBean getData() {
        return data;
    }

    public void setData(ResultBean data) {
        this.data = data;
    }

    public static class ResultBean {

        private String bankName;
        private String bankCardNumber;
        private String fee;
        /**
         * status and orderStatus are two separate fields; each is returned as set, and nothing
         * here keeps them consistent with each other.
         */
        private String status;
        private String orderStatus;
        private String remark;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankCardNumber() {
            return bankCardNumber;
        }

        public void setBankCardNumber(String bankCardNumber) {
            this.bankCardNumber = bankCardNumber;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
