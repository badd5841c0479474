/*
 * Holds a balance reply: a balance String on the bean itself and a static DataBean with balance,
 * aliBalance and score, all Strings with plain getters and setters.
 */
package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

public class UserBalanceBean extends ApiResult {
    /**
     * 账户余额
     */
    private String balance;

    private DataBean data;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String aliBalance; //支付宝账户余额
        private String balance; //账户余额
        private String score; //积分

        public String getAliBalance() {
            return aliBalance;
        }

        public String getBalance() {
            return balance;
        }

        public String getScore() {
            return score;
        }

        public void setAliBalance(String aliBalance) {
            this.aliBalance = aliBalance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
