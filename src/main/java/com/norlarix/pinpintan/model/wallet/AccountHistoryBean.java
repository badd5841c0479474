/*
 * Holds one page of wallet transaction history. The query window and paging values sit directly on
 * the bean, and the matching transactions sit in a list of RecordsList entries. There is no logic:
 * every member is a plain getter or setter over a String field or the list, so callers must do any
 * number or date handling themselves.
 */
package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * 钱包交易历史
 */
public class AccountHistoryBean extends ApiResult {

    private String endDateTime;
    /**
     * Paging values are kept as Strings, so a caller that needs arithmetic on them must parse them
     * first and handle null or non-numeric text itself.
     */
    private String pageIndex;
    private String pageSize;
    /**
     * The getter and setter pass the same List object with no copy, so changes made through either
     * side show up in this bean. The list stays null until it is set.
     */
    private List<RecordsList> records;
    private String returnSize;
    private String startDateTime;
    /**
     * This bean-level trade type is a separate field from the tradeType inside each RecordsList
     * entry, and setting one never changes the other.
     */
    private String tradeType;

    public String getEndDateTime() {
        return endDateTime;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public List<RecordsList> getRecords() {
        return records;
    }

    public String getReturnSize() {
        return returnSize;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecords(List<RecordsList> records) {
        this.records = records;
    }

    public void setReturnSize(String returnSize) {
        this.returnSize = returnSize;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * RecordsList is an inner class, not a static one, so creating it with new needs an enclosing
     * AccountHistoryBean instance, for example history.new RecordsList().
     */
    public class RecordsList{
        /**
         * Amount and balance are Strings, so no rounding or number format is imposed here.
         * Compared as text, "10" sorts before "9", so they must be parsed before any numeric
         * sorting or comparison.
         */
        private String amount;
        private String balance;
        private String createDateTime;
        private String currency;
        private String direction;
        private String requestId;
        private String serialNumber;
        private String tradeType; //交易类型

        public String getAmount() {
            return amount;
        }

        public String getBalance() {
            return balance;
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

        public String getRequestId() {
            return requestId;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBalance(String balance) {
            this.balance = balance;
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

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }
    }
}
