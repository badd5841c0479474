/*
 * Request outcomes paired with integer codes: 200 success, 0 failure, -1 lost network, and 404 and
 * 500 for those server responses.
 */
package com.lf.tempcore.result;

/**
 * 请求结果
 */
public enum ResultCode {
    /**
     * 请求失败
     */
    ERROR_FAILED(0),
    /**
     * 请求成功
     */
    ERROR_SUCCEED(200),
    /**
     * 网络断掉了
     */
    ERROR_NET_DISCONTECTED(-1),
    /**
     * 请求 ERROR_404
     */
    ERROR_404(404),
    /**
     * 服务器错误
     */
    ERROR_500(500);

    private final int code;

    ResultCode(int code) {
        this.code = code;
    }

    /**
     * 获得代码
     */
    public int getCode() {
        return code;
    }

}
