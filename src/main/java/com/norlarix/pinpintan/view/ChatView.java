/*
 * Screen contract for a chat: it receives the friend's info, new and updated messages, and errors
 * for loading, sending, deleting and resending.
 */
package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.FriendInfoBean;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

public interface ChatView extends PageController {
    void showChatFriend(FriendInfoBean bean);

    void showChat(ChatBeanRealm chat);

    /**
     * Send, delete and resend errors carry the affected message alongside the ApiResult, so the
     * screen can tell which message failed.
     */
    void showChatSendError(ApiResult error, ChatBeanRealm chat);

    void showChatUpdate(ChatBeanRealm chat);

    void showChatDeleteError(ApiResult error, ChatBeanRealm chat);

    void showChatResendError(ApiResult error, ChatBeanRealm chat);

    void showChatLoadError(ApiResult error);

    /**
     * Reply to ChatPresenter.requestChatAction.
     */
    void showChatActionResult(ApiResult result);
}
