package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.lf.tempcore.callback.PageController;

import okhttp3.ResponseBody;

/**
 * Receives incoming messages for a conversation screen.
 */
public interface MessageCallback extends PageController {

    /**
     * Carries the raw ResponseBody and the model built from it, with its conversation id and type
     * code.
     */
    void onMessageReceived(ResponseBody message, String conversationId, int messageType, MessageBeanRealm messageModel);

    /**
     * Request start/stop hooks some screens implement (lifecycle names, so not in PageController).
     */
    default void onStart() {
    }
}
