/*
 * Holds the real-name data a reply returns, the name and the id card number as strings inside
 * data. Nothing here masks or checks them, so each getter returns exactly what was set.
 */
package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

/**
 * Response with the real-name data of the current user.
 */
public class VerifiedBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String realName;
        private String realIdcard;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getRealIdcard() {
            return realIdcard;
        }

        public void setRealIdcard(String realIdcard) {
            this.realIdcard = realIdcard;
        }
    }
}
