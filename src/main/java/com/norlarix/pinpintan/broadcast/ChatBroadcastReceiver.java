/*
 * Receives a broadcast that carries a serialized ChatListBean under the "chat_bean" extra and
 * sorts each chat item by its numeric code. Some codes first delete stored data through
 * ChatDaoUtil and then tell the listener. Others go only to a per-item callback. Items that pass
 * through the dispatch are collected and handed to the listener as one batch. Without a listener
 * set through setListener, no callback runs, but the deletions for codes 52 and 32 still happen.
 */
package com.norlarix.pinpintan.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norlarix.pinpintan.model.ChatListBean;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.util.StringUtils;
import com.lf.tempcore.storage.UserInfoPrefs;

import java.util.ArrayList;
import java.util.List;

public class ChatBroadcastReceiver extends BroadcastReceiver {
    
    /**
     * The only receiver of callbacks. When it is null, items are still sorted and local deletions
     * still run, but nothing is reported.
     */
    private ChatEventListener listener;

    public void setListener(ChatEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ChatListBean beanList = (ChatListBean) intent.getSerializableExtra("chat_bean");
        // Stops when the extra is missing or its data is empty, so the listener hears nothing from
        // that broadcast.
        if (beanList == null || StringUtils.isEmpty(beanList.getData())) return;
        List<ChatBeanRealm> filteredList = new ArrayList<>();
        for (ChatBeanRealm chatBean : beanList.getData()) {
            if (chatBean == null) continue;
            // Code 10000 is dropped while a listener is set. With no listener it matches none of
            // the later tests and lands in the final else.
            if (chatBean.getCode() == 10000 && listener != null) {
                continue;
            } else if (chatBean.getCode() == 52) {
                // deleteChatByWindowId closes this instance itself.
                ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
                // The stored chat for this window is removed under the current user's alias before
                // the listener is called, so the listener sees the store after the deletion.
                chatDaoUtil.deleteChatByWindowId(UserInfoPrefs.getAlias(), chatBean.getWindowId());
                if (listener != null) listener.onWindowDeleted(chatBean);
            } else if (chatBean.getCode() == 11) {
                // Code 11 only signals the listener. Nothing is deleted here and the item is not
                // batched.
                if (listener != null) listener.onClearChats();
            } else if (chatBean.getCode() == 32) {
                ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
                // Deletes one stored message by id. destroyUtil follows to release this helper,
                // which the window branch above leaves to its delete call.
                chatDaoUtil.deleteMessageChatByMessageId(UserInfoPrefs.getAlias(), chatBean.getMessageId());
                chatDaoUtil.destroyUtil();
                if (listener != null) listener.onMessageDeleted(chatBean);
            } else if (chatBean.getCode() == 33) {
                if (listener != null) listener.onMessageUpdate(chatBean);
            } else if (chatBean.getCode() == 7 || chatBean.getCode() == 8 || (chatBean.getCode() == 4 && (StringUtils.isEmpty(chatBean.getReceiveIds()) || StringUtils.isEmpty(chatBean.getGroupId())))) {
                // these are passed to the listener only, not collected into the batch
                if (listener != null) listener.onNotifyMessage(chatBean);
            } else if (chatBean.getCode() == 26
                    || chatBean.getCode() == 29
                    || chatBean.getCode() == 27
                    || chatBean.getCode() == 36
                    || chatBean.getCode() == 40
                    || chatBean.getCode() == 35
                    || chatBean.getCode() == 28
                    || chatBean.getCode() == 13
                    || chatBean.getCode() == 22
                    || chatBean.getCode() == 23
                    || chatBean.getCode() == 15
                    || chatBean.getCode() == 502
                    || chatBean.getCode() == 503
                    || chatBean.getCode() == 501
                    || chatBean.getCode() == 504
                    || chatBean.getCode() == 39
                    || chatBean.getCode() == 24) {
                // These status codes are reported singly and are also kept for the batch, so a
                // listener sees each one twice: once here and once in onChatBatchReceived.
                if (listener != null) listener.onMessageStatusChanged(chatBean);
                filteredList.add(chatBean);
            } else {
                // Any code not matched above goes to the batch. This includes code 4 when both
                // receiveIds and groupId are non-empty.
                filteredList.add(chatBean);
            }
        }

        // Skips the batch callback when every item was handled individually or skipped.
        if (filteredList.size() == 0) return;

        if (listener != null) {
            listener.onChatBatchReceived(filteredList);
        }
    }
}
