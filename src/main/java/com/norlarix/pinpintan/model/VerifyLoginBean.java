/*
 * Models the second-check reply: a DataBean with a flag, a message, and a QQ value and a phone
 * value, each paired with a description line. Both the outer class and DataBean implement
 * Serializable, so the whole reply can be serialized as one graph.
 */
package com.norlarix.pinpintan.model;

import com.lf.tempcore.model.ApiResult;

import java.io.Serializable;

/**
 * Response of the check whether a login needs a second verification (QQ or phone).
 */
public class VerifyLoginBean extends ApiResult implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Primitive, so it reads false whenever it is not set.
         */
        private boolean flag;
        private String msg;
        /**
         * Each contact value has its own Desc text beside it; nothing ties the two together, so
         * either one may be null on its own.
         */
        private String qq;
        private String qqDesc;
        private String phone;
        private String phoneDesc;

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getQqDesc() {
            return qqDesc;
        }

        public void setQqDesc(String qqDesc) {
            this.qqDesc = qqDesc;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhoneDesc() {
            return phoneDesc;
        }

        public void setPhoneDesc(String phoneDesc) {
            this.phoneDesc = phoneDesc;
        }
    }
}
