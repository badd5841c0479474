/*
 * Describes the newest release in a nested DataBean: a display version, a numeric version code,
 * the download url, release notes and a forced-update flag.
 */
package com.norlarix.pinpintan.model;

import com.lf.tempcore.model.ApiResult;

/**
 * Response with the latest app version and where to download it.
 */
public class UpdateVersionBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String appVersion;
        /**
         * The only numeric version field; an unset code reads 0, which is lower than any positive
         * code.
         */
        private int versionCode;
        private String appUrl;
        private String updatingContent;
        /**
         * The field has an is prefix, and its accessors are getIsForcedUpdating and
         * setIsForcedUpdating. Under bean naming, the property is therefore isForcedUpdating, not
         * forcedUpdating, and renaming either side changes that name. When unset it reads false.
         */
        private boolean isForcedUpdating;

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public String getUpdatingContent() {
            return updatingContent;
        }

        public void setUpdatingContent(String updatingContent) {
            this.updatingContent = updatingContent;
        }

        public boolean getIsForcedUpdating() {
            return isForcedUpdating;
        }

        public void setIsForcedUpdating(boolean isForcedUpdating) {
            this.isForcedUpdating = isForcedUpdating;
        }
    }
}
