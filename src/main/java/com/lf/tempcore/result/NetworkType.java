/*
 * Network connection states, each with a fixed code: 0 disabled, 1 Wi-Fi, 2 mobile, 3 unknown.
 */
package com.lf.tempcore.result;

/**
 * 网络类型
 */
public enum NetworkType {
    NET_DISABLED(0), NET_WIFI(1), NET_MOBILE(2), NET_UNKNOWN(3);

    private int code;

    NetworkType(int code) {
        this.code = code;
    }

    /**
     * 获得代码
     */
    public int getCode() {
        return code;
    }
}
