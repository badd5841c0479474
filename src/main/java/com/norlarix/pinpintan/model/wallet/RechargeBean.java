/*
 * Carries the reply to a wallet recharge request: a static DataBean with three String values,
 * reached through getData, which returns null until setData is called.
 */
package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

/**
 * 钱包充值返回信息
 */
public class RechargeBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String authSn;
        private String requestNo;
        /**
         * The url is kept as raw text; nothing here checks or parses it.
         */
        private String url;

        public String getAuthSn() {
            return authSn;
        }

        public String getRequestNo() {
            return requestNo;
        }

        public String getUrl() {
            return url;
        }

        public void setAuthSn(String authSn) {
            this.authSn = authSn;
        }

        public void setRequestNo(String requestNo) {
            this.requestNo = requestNo;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
