/*
 * Callback that reports a chosen position as an int.
 */
package com.norlarix.pinpintan.listener;

/**
 * 回调的接口
 */
public interface PositionCallback {
    void onPositionSelected(int position);
}
