/*
 * Two-way callback that reports whether an action succeeded or failed.
 */
package com.norlarix.pinpintan.listener;

public interface DualActionListener {
    void onSuccess();
    void onFailure();
}
