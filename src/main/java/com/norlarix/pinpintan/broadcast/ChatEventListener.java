/*
 * Callbacks through which ChatBroadcastReceiver hands out chat items: one batch call for ordinary
 * items, plus one per-item call for each special code it recognizes.
 */
package com.norlarix.pinpintan.broadcast;

import com.norlarix.pinpintan.model.realm.ChatBeanRealm;

import java.util.List;

public interface ChatEventListener {
    void onChatBatchReceived(List<ChatBeanRealm> beans);

    void onNotifyMessage(ChatBeanRealm chatBean);

    void onMessageStatusChanged(ChatBeanRealm chatBean);

    void onWindowDeleted(ChatBeanRealm chatBean);

    void onClearChats();

    void onMessageDeleted(ChatBeanRealm chatBean);

    void onMessageUpdate(ChatBeanRealm chatBean);
}
