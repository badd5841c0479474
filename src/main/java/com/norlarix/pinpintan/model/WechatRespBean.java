/*
 * Holds the code, error code and state from a WeChat response, all set together through the only
 * constructor and implementing Serializable.
 */
package com.norlarix.pinpintan.model;

import java.io.Serializable;

/**
 * 微信 返回值
 */

public class WechatRespBean implements Serializable {

    private String code;
    private int errCode;
    private String state;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must
     * supply all three values up front; the setters can change them later.
     */
    public WechatRespBean(String code, int errCode, String state) {
        this.code = code;
        this.errCode = errCode;
        this.state = state;
    }

    public String getCode() {
        return code;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getState() {
        return state;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setState(String state) {
        this.state = state;
    }
}
