/*
 * Carries the privacy settings response: an ApiResult whose data is a DataBean. The DataBean holds
 * a numeric userId and the boolean switches friendVerify, groupVerify, hideAlias, hideGroup,
 * hidePhone, hideQrcode and noticeSoundsTip. Values pass through plain accessors only.
 */
package com.norlarix.pinpintan.model;

import com.lf.tempcore.model.ApiResult;

/**
 * 隐私设置
 */

public class PrivacySettingBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike the nested beans elsewhere in this package, DataBean is an inner, non-static class.
     * Each instance is tied to an enclosing PrivacySettingBean, so code outside must create one as
     * outer.new DataBean().
     */
    public class DataBean {

        /**
         * A long here, while other beans in this package keep user ids as strings.
         */
        private long userId;
        private boolean friendVerify;
        private boolean groupVerify;
        private boolean hideAlias;
        private boolean hideGroup;
        private boolean hidePhone;
        private boolean hideQrcode;
        private boolean noticeSoundsTip;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public boolean isFriendVerify() {
            return friendVerify;
        }

        public void setFriendVerify(boolean friendVerify) {
            this.friendVerify = friendVerify;
        }

        public boolean isGroupVerify() {
            return groupVerify;
        }

        public void setGroupVerify(boolean groupVerify) {
            this.groupVerify = groupVerify;
        }

        public boolean isHideAlias() {
            return hideAlias;
        }

        public void setHideAlias(boolean hideAlias) {
            this.hideAlias = hideAlias;
        }

        public boolean isHideGroup() {
            return hideGroup;
        }

        public void setHideGroup(boolean hideGroup) {
            this.hideGroup = hideGroup;
        }

        public boolean isHidePhone() {
            return hidePhone;
        }

        public void setHidePhone(boolean hidePhone) {
            this.hidePhone = hidePhone;
        }

        public boolean isHideQrcode() {
            return hideQrcode;
        }

        public void setHideQrcode(boolean hideQrcode) {
            this.hideQrcode = hideQrcode;
        }

        public boolean isNoticeSoundsTip() {
            return noticeSoundsTip;
        }

        public void setNoticeSoundsTip(boolean noticeSoundsTip) {
            this.noticeSoundsTip = noticeSoundsTip;
        }
    }
}
