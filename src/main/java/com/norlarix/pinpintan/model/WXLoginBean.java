/*
 * Carries the WeChat login response: an ApiResult whose data is a WxData. WxData holds the token,
 * avatar URL, nickname, alias and the flags haveWx, havePhone and haveApple, with plain accessors
 * only.
 */
package com.norlarix.pinpintan.model;

import com.lf.tempcore.model.ApiResult;

/**
 * 微信登录返回
 */

public class WXLoginBean extends ApiResult {

    private WxData data;

    public WxData getData() {
        return data;
    }

    public void setData(WxData data) {
        this.data = data;
    }

    /**
     * Static nested. Compared with LoginBean.DataBean, it adds haveApple and lacks gender,
     * realName, idCard, hasPayPass and haveAlipayUid. Its flags read false when never set.
     */
    public static class WxData {

        private boolean haveWx;
        private boolean havePhone;
        private boolean haveApple;
        private String token;
        private String avatarUrl;
        private String nickName;
        private String alias;

        public String getAlias() {
            return alias;
        }

        public boolean isHavePhone() {
            return havePhone;
        }

        public void setHavePhone(boolean havePhone) {
            this.havePhone = havePhone;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public boolean isHaveApple() {
            return haveApple;
        }

        public void setHaveApple(boolean haveApple) {
            this.haveApple = haveApple;
        }

        public boolean isHaveWx() {
            return haveWx;
        }

        public void setHaveWx(boolean haveWx) {
            this.haveWx = haveWx;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
