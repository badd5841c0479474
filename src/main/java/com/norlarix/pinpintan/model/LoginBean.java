/*
 * Carries the login response: an ApiResult whose data is a DataBean. The DataBean holds the token,
 * profile values (avatar URL, nickname, alias, gender, real name, idCard) and the flags
 * hasPayPass, havePhone, haveWx and haveAlipayUid. Everything is plain getters and setters with no
 * checks.
 */
package com.norlarix.pinpintan.model;

import com.lf.tempcore.model.ApiResult;

/**
 * 登录返回值
 */
public class LoginBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a LoginBean instance. Every flag is a primitive
     * boolean that reads false when never set, and gender reads 0.
     */
    public static class DataBean {

        private boolean hasPayPass;
        private boolean havePhone;
        private boolean haveWx;
        private String token;
        private String avatarUrl;
        private int gender;
        private String idCard;
        private String realName;
        private String nickName;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        /**
         * alias and haveAlipayUid are declared among the accessors; where a field sits in the
         * source has no effect on the accessors.
         */
        private String alias;


        public boolean isHasPayPass() {
            return hasPayPass;
        }

        public void setHasPayPass(boolean hasPayPass) {
            this.hasPayPass = hasPayPass;
        }

        public boolean isHavePhone() {
            return havePhone;
        }

        public void setHavePhone(boolean havePhone) {
            this.havePhone = havePhone;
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

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        private boolean haveAlipayUid;

        public boolean isHaveAlipayUid() {
            return haveAlipayUid;
        }

        public void setHaveAlipayUid(boolean haveAlipayUid) {
            this.haveAlipayUid = haveAlipayUid;
        }
    }
}
