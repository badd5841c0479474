/*
 * Callback that hands back one string result.
 */
package com.norlarix.pinpintan.listener;

/**
 * 回到字符串的操作
 */
public interface StringCallback {
    void onResult(String text);
}
