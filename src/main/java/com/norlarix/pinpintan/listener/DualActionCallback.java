/*
 * Two-way callback for a confirm or cancel choice.
 */
package com.norlarix.pinpintan.listener;

public interface DualActionCallback {
    void onConfirm();
    void onCancel();
}
