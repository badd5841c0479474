/*
 * Holds the reply to opening a wallet account: data carries a walletId and a merchantId as
 * strings. Both are returned exactly as set, and data is null when the reply has none, so callers
 * must check it before reading either id.
 */
package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

/**
 * Response of opening a wallet account.
 */
public class WalletCreateBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String walletId;
        private String merchantId;

        public String getWalletId() {
            return walletId;
        }

        public void setWalletId(String walletId) {
            this.walletId = walletId;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }
    }
}
