/*
 * Holds a bank card list reply. The bean wraps a DataBean, which wraps a list of ListBean entries,
 * one per card. All three classes only store values through getters and setters. The nested
 * classes are static, so they can be created without an outer instance.
 */
package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class BankListBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        /**
         * Returns the stored list itself rather than a copy, and it is null until setList is
         * called.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String bankColor;
            /**
             * The three int fields default to 0 when never set, so here 0 cannot be told apart
             * from a missing value. The String fields default to null instead.
             */
            private int bankImg;
            private String bankName;
            private String bankUrlImg;
            /**
             * The card number and card token are plain Strings stored as given, with no masking or
             * formatting in this class.
             */
            private String cardNo;
            private String cardToken;
            private int payCode;
            private int payType;
            private String userName;

            public String getBankColor() {
                return bankColor;
            }

            public int getBankImg() {
                return bankImg;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankUrlImg() {
                return bankUrlImg;
            }

            public String getCardNo() {
                return cardNo;
            }

            public String getCardToken() {
                return cardToken;
            }

            public int getPayCode() {
                return payCode;
            }

            public int getPayType() {
                return payType;
            }

            public String getUserName() {
                return userName;
            }

            public void setBankColor(String bankColor) {
                this.bankColor = bankColor;
            }

            public void setBankImg(int bankImg) {
                this.bankImg = bankImg;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public void setBankUrlImg(String bankUrlImg) {
                this.bankUrlImg = bankUrlImg;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public void setCardToken(String cardToken) {
                this.cardToken = cardToken;
            }

            public void setPayCode(int payCode) {
                this.payCode = payCode;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
