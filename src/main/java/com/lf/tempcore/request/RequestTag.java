package com.lf.tempcore.request;

/**
 * 请求标记: names the request a view callback such as {@code onRequestStart(RequestTag)} or
 * {@code onRequestFinished(RequestTag)} is about. Callers only pass it through; it carries no
 * state of its own.
 */
public class RequestTag {
}
