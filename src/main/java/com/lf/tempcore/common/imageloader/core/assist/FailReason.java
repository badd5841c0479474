/*
 * Wraps the exception a failed load ended with; undecodable bytes give an IOException made by the
 * loader.
 */
package com.lf.tempcore.common.imageloader.core.assist;

/**
 * 加载失败的原因。
 */
public class FailReason {

    private final Throwable cause;

    public FailReason(Throwable cause) {
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }
}
