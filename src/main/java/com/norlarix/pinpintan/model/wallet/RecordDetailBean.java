/*
 * Holds the detail of one wallet transaction in a DataBean of twenty-six String fields. These
 * cover amounts, bank card data, timestamps, current and original serial numbers, wallet ids, red
 * packet counts, refund data and status. The outer bean only wraps that DataBean, and both classes
 * are plain getters and setters with no checks or conversions.
 */
package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

/**
 * 交易详情
 */
public class RecordDetailBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is an inner class, not a static one, so creating it with new needs an enclosing
     * RecordDetailBean instance, for example detail.new DataBean().
     */
    public class DataBean {

        /**
         * Amount fields are Strings and are not parsed here. To compare amount with arrivalAmount
         * or refundAmount, a caller must convert both first, since as text "100.00" sorts before
         * "99.50".
         */
        private String amount;                  //交易金额
        private String arrivalAmount;           //到帐金额
        private String bankCardNumber;          //银行卡号
        private String bankCode;                //银行编码
        private String bankName;                //银行名称
        /**
         * The four date-time fields are unparsed Strings whose format is whatever was set. None of
         * them is checked against another, so a completion time earlier than the creation time
         * would pass unnoticed.
         */
        private String completeDateTime;        //完成时间
        private String createDateTime;          //创建时间
        private String currency;                //币种
        private String direction;               //交易方向
        private String finalDateTime;           //截止时间        
        /**
         * The ori* fields are separate values next to requestId and serialNumber, and setting one
         * pair never changes the other.
         */
        private String oriRequestId;            //原平台请求流水号
        private String oriSerialNumber;         //原交易流水号
        private String originWalletId;          //源钱包账户
        private String paymentType;             //支付方式
        /**
         * The red packet counts and received amount are also Strings, so comparing received
         * against total count needs both parsed first; for example, "3" and "10" compare wrongly
         * as text.
         */
        private String redPacketCount;          //红包总个数
        private String redPacketReceiveAmount;  //已领取金额
        private String redPacketReceiveCount;   //领取个数
        private String refundAmount;            //退款金额
        private String refundType;              //退款方式
        private String remark;                  //备注
        private String requestId;               //平台请求流水号
        private String serialNumber;            //交易流水号
        /**
         * summary and orderStatus are separate fields, and nothing here keeps them consistent with
         * each other.
         */
        private String summary;                 //状态描述
        private String targetWalletId;          //目标钱包账户
        private String tradeType;               //交易类型
        private String orderStatus;             //订单状态
        
        /**
         * Every getter returns the stored field as is, or null if it was never set; no defaults
         * are filled in.
         */
        public String getAmount() {
            return amount;
        }

        public String getArrivalAmount() {
            return arrivalAmount;
        }

        public String getBankCardNumber() {
            return bankCardNumber;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCompleteDateTime() {
            return completeDateTime;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public String getCurrency() {
            return currency;
        }

        public String getDirection() {
            return direction;
        }

        public String getFinalDateTime() {
            return finalDateTime;
        }

        public String getOriRequestId() {
            return oriRequestId;
        }

        public String getOriSerialNumber() {
            return oriSerialNumber;
        }

        public String getOriginWalletId() {
            return originWalletId;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getRedPacketCount() {
            return redPacketCount;
        }

        public String getRedPacketReceiveAmount() {
            return redPacketReceiveAmount;
        }

        public String getRedPacketReceiveCount() {
            return redPacketReceiveCount;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public String getRefundType() {
            return refundType;
        }

        public String getRemark() {
            return remark;
        }

        public String getRequestId() {
            return requestId;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getSummary() {
            return summary;
        }

        public String getTargetWalletId() {
            return targetWalletId;
        }

        public String getTradeType() {
            return tradeType;
        }
        
        public String getOrderStatus() {
            return orderStatus;
        }
        
        /**
         * Setters accept any value, including null or empty text, without validation or trimming.
         */
        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setArrivalAmount(String arrivalAmount) {
            this.arrivalAmount = arrivalAmount;
        }

        public void setBankCardNumber(String bankCardNumber) {
            this.bankCardNumber = bankCardNumber;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setCompleteDateTime(String completeDateTime) {
            this.completeDateTime = completeDateTime;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setFinalDateTime(String finalDateTime) {
            this.finalDateTime = finalDateTime;
        }

        public void setOriRequestId(String oriRequestId) {
            this.oriRequestId = oriRequestId;
        }

        public void setOriSerialNumber(String oriSerialNumber) {
            this.oriSerialNumber = oriSerialNumber;
        }

        public void setOriginWalletId(String originWalletId) {
            this.originWalletId = originWalletId;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public void setRedPacketCount(String redPacketCount) {
            this.redPacketCount = redPacketCount;
        }

        public void setRedPacketReceiveAmount(String redPacketReceiveAmount) {
            this.redPacketReceiveAmount = redPacketReceiveAmount;
        }

        public void setRedPacketReceiveCount(String redPacketReceiveCount) {
            this.redPacketReceiveCount = redPacketReceiveCount;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public void setRefundType(String refundType) {
            this.refundType = refundType;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTargetWalletId(String targetWalletId) {
            this.targetWalletId = targetWalletId;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }
        
    }
}
