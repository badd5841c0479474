/*
 * Holds the upload credentials in a nested DataBean: a key, a secret and a token, when they
 * expire, and which bucket and endpoint to use. All six are plain strings that nothing here checks
 * or parses.
 */
package com.norlarix.pinpintan.model;

import com.lf.tempcore.model.ApiResult;

/**
 * Response with the temporary OSS credentials used to upload a file.
 */
public class UpdateFileBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String key;
        private String secret;
        private String token;
        /**
         * Kept as raw text; nothing here parses it or compares it with the clock, so any expiry
         * check is up to the caller.
         */
        private String expiration;
        private String bucketName;
        /**
         * The endpoint and the bucket name are kept apart; nothing here joins them.
         */
        private String endPoint;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getSecret() {
            return secret;
        }

        public void setSecret(String secret) {
            this.secret = secret;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getExpiration() {
            return expiration;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }

        public String getBucketName() {
            return bucketName;
        }

        public void setBucketName(String bucketName) {
            this.bucketName = bucketName;
        }

        public String getEndPoint() {
            return endPoint;
        }

        public void setEndPoint(String endPoint) {
            this.endPoint = endPoint;
        }
    }
}
