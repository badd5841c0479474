/*
 * Holds a group's name, groupCode and token in a nested DataBean; all three are plain strings with
 * no checks.
 */
package com.norlarix.pinpintan.model.chat;

import com.lf.tempcore.model.ApiResult;

/**
 * Response with the API access data of a group (group code and token).
 */
public class GroupApiInfoBean extends ApiResult {

    /**
     * Null until set, so check it before reading the code or token.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String groupCode;
        /**
         * Nothing here records when the token expires; GroupTokenBean carries a token string on
         * its own.
         */
        private String token;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGroupCode() {
            return groupCode;
        }

        public void setGroupCode(String groupCode) {
            this.groupCode = groupCode;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
