/*
 * Holds a wallet query reply: an inner DataBean with balance, merchant id, type, wallet id, status
 * and two boolean flags, reached through getData. It has only getters and setters.
 */
package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

/**
 * 用户钱包查询
 */
public class WalletQueryBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is an inner class, not a static one, so creating it with new needs an enclosing
     * WalletQueryBean instance, for example query.new DataBean().
     */
    public class DataBean {
        private String balance;     //可用余额
        private String merchantId;  //商户ID
        /**
         * type is an int, so it defaults to 0 when never set, and 0 cannot be told apart from a
         * missing value.
         */
        private int type;           //类型
        private String walletId;    //钱包账户
        private String walletStatus;      //账户状态
        /**
         * Both flags are primitive booleans, so unset values read as false. Their accessors use
         * is/set names and keep the field's spelling, as in isSetUpPasswrod and setSetUpPasswrod.
         */
        private boolean idCardRzStatus;   //是否身份证认证
        private boolean setUpPasswrod; //是否设置交易密码
        
        public String getBalance() {
            return balance;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public int getType() {
            return type;
        }

        public String getWalletId() {
            return walletId;
        }

        public String getWalletStatus() {
            return walletStatus;
        }

        public boolean isIdCardRzStatus() {
            return idCardRzStatus;
        }

        public boolean isSetUpPasswrod() {
            return setUpPasswrod;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setIdCardRzStatus(boolean idCardRzStatus) {
            this.idCardRzStatus = idCardRzStatus;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setSetUpPasswrod(boolean setUpPasswrod) {
            this.setUpPasswrod = setUpPasswrod;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWalletId(String walletId) {
            this.walletId = walletId;
        }

        public void setWalletStatus(String walletStatus) {
            this.walletStatus = walletStatus;
        }
    }
}
