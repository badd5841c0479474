package com.lf.tempcore.exception;

/**
 * 接口异常: a request that failed on the server's side, as view callbacks such as
 * {@code onServerError(ApiException)} receive it.
 */
public class ApiException extends RuntimeException {
}
