/*
 * Holds the about-page contact reply: the inherited ApiResult part plus a nested DataBean with a
 * phone and an email. Both are plain strings that nothing here checks or formats.
 */
package com.norlarix.pinpintan.model;

import com.lf.tempcore.model.ApiResult;

/**
 * 关于我们 Response with the service contacts shown on the about page.
 */
public class AboutUsBean extends ApiResult {

    /**
     * Null until setData runs, so check getData() before reading the phone or email.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String phone;
        private String email;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
