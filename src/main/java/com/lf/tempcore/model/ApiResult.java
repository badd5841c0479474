/*
 * Plain fields with accessors: code can be changed after parsing through setCode, while msg has
 * only a getter here.
 */
package com.lf.tempcore.model;

/**
 * 服务器返回的统一外层结构 (response envelope): every answer of the backend carries a code and a
 * message. Code 0 means success, 6007 means the session (token) has expired; any other code is a
 * failure whose message is meant for the user. Response beans extend this class and add their own
 * {@code data} field, so it stays non-final and Gson fills the two fields by name.
 */
public class ApiResult {

    /**
     * 结果码, 0 成功
     */
    private int code;

    /**
     * 提示信息
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }
}
