package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.FriendInfoBean;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.view.ChatView;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for chat screens. Each request first checks connectivity through the view, then hands
 * results back to it; the view may be null, and every callback except onNext checks for that.
 */
public class ChatPresenter {

    /**
     * The View.
     */
    private ChatView view;

    /**
     * Instantiates a new Chat presenter.
     *
     * @param view the view
     */
    public ChatPresenter(ChatView view) {
        // The view may be null. Requests still go out in that case, because the offline check is
        // skipped when there is no view.
        this.view = view;
    }

    /**
     * Send chat message.
     *
     * @param alias           the alias
     * @param token           the token
     * @param type            the message code
     * @param from            the from
     * @param to              the to
     * @param data            the data
     * @param createTime      the create time
     * @param username        the username
     * @param headImg         the avatar url
     * @param imgWidth        the width
     * @param imgHeight       the height
     * @param messageId       the message id
     * @param soundUrlSeconds the sound seconds
     * @param chatList        the chat bean
     */
    public void sendChatMessage(String alias, String token, int type, String from, String to,
                                String data, String createTime, String username, String headImg, double imgWidth,
                                double imgHeight, String messageId, String soundUrlSeconds, ChatBeanRealm
                                        chatList) {
        // When the view reports no network, no request is made and the view gets a failure result
        // straight away. None of the callbacks below will run.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
        } else {
            // These keys are the server's field names and differ from the parameter names, for
            // example type goes out as "code" and headImg as "avatarUrl". Null values are still
            // put and reach the request as they are.
            Map<String, Object> params = new HashMap<>();
            params.put("alias", alias);
            params.put("token", token);
            params.put("code", type);
            params.put("from", from);
            params.put("to", to);
            params.put("data", data);
            params.put("createTime", createTime);
            params.put("userName", username);
            params.put("avatarUrl", headImg);
            params.put("width", imgWidth);
            params.put("height", imgHeight);
            params.put("messageId", messageId);
            params.put("soundSeconds", soundUrlSeconds);
            ApiClient.execute(ApiClient.create(ApiService.class).sendMessageToUser(params), new ApiClient.ApiCallback<ApiResult>() {
                @Override
                public void onNext(ApiResult result) {
                    if (result != null) {
                        // Result code 6007 only shows the kick-out toast and never reaches the
                        // view, so the view sees nothing for that response.
                        if (result.getCode() == 6007) {
                            TanApplication.getInstance().showToast(TanApplication.getInstance()
                                    .getString(R.string.toast_kick_out));
                        } else {
                            // onNext does not check the view for null, unlike onComplete and
                            // onError, so a null view here throws.
                            view.showChatDeleteError(result, chatList);
                        }
                    }
                }

                // stop() runs after a normal response and again in onError, so the view must
                // tolerate being told to stop on either path.
                @Override
                public void onComplete() {
                    if (view != null) {
                        view.stop();
                    }
                }

                // On a transport failure the view refreshes and stops, then gets the same chat
                // bean back so it can update that message.
                @Override
                public void onError(Throwable throwable) {
                    if (view != null) {
                        view.refresh();
                        view.stop();
                        view.showChatUpdate(chatList);
                    }
                }
            });
        }
    }

    /**
     * 群聊
     *
     * @param alias           the alias
     * @param token           the token
     * @param type            the type
     * @param from            the from
     * @param groupId         the group id
     * @param to              the to
     * @param data            the data
     * @param createTime      the create time
     * @param username        the username
     * @param headImg         the head img
     * @param imgWidth        the img width
     * @param imgHeight       the img height
     * @param messageId       the message id
     * @param soundUrlSeconds the sound url seconds
     * @param toMembers       the to members
     * @param chatBean        the chat bean
     */
    public void sendGroupMessage(String alias, String token, int type, String from, String groupId,
                                 String to, String data, String createTime, String username, String headImg, double imgWidth,
                                 double imgHeight, String messageId, String soundUrlSeconds, String toMembers, ChatBeanRealm
                                         chatBean) {
        // Same offline short-circuit as a direct message; the group request below is never sent in
        // that case.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
        } else {
            // Same fields as a direct message plus "groupId" and "toMembers".
            Map<String, Object> params = new HashMap<>();
            params.put("alias", alias);
            params.put("token", token);
            params.put("code", type);
            params.put("from", from);
            params.put("groupId", groupId);
            params.put("to", to);
            params.put("data", data);
            params.put("createTime", createTime);
            params.put("userName", username);
            params.put("avatarUrl", headImg);
            params.put("width", imgWidth);
            params.put("height", imgHeight);
            params.put("messageId", messageId);
            params.put("soundSeconds", soundUrlSeconds);
            params.put("toMembers", toMembers);
            ApiClient.execute(ApiClient.create(ApiService.class).sendGroupMessage(params), new ApiClient.ApiCallback<ApiResult>() {
                @Override
                public void onNext(ApiResult result) {
                    if (result != null) {
                        // A 6007 response only shows the toast; showChatSendError is skipped for
                        // it.
                        if (result.getCode() == 6007) {
                            TanApplication.getInstance().showToast(TanApplication.getInstance()
                                    .getString(R.string.toast_kick_out));
                        } else {
                            view.showChatSendError(result, chatBean);
                        }
                    }
                }

                @Override
                public void onComplete() {
                    if (view != null) {
                        view.stop();
                    }
                }

                // On failure the chat bean goes back through showChat, not showChatUpdate as in
                // the direct-message path.
                @Override
                public void onError(Throwable throwable) {
                    if (view != null) {
                        view.refresh();
                        view.stop();
                        view.showChat(chatBean);
                    }
                }
            });
        }
    }

    /**
     * Gets friend info.
     *
     * @param alias  the alias
     * @param token  the token
     * @param userId the user id
     */
    public void getFriendInfo(String alias, String token, String userId) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
        } else {
            // Query parameters are passed as separate arguments here rather than as a map.
            ApiClient.execute(ApiClient.create(ApiService.class).getFriendDetailByUserId(alias, token
                    , userId), new ApiClient.ApiCallback<FriendInfoBean>() {
                @Override
                public void onNext(FriendInfoBean result) {
                    if (result != null) {
                        if (result.getCode() == 6007) {
                            TanApplication.getInstance().showToast(TanApplication.getInstance()
                                    .getString(R.string.toast_kick_out));
                        } else {
                            view.showChatFriend(result);
                        }
                    }
                }

                @Override
                public void onComplete() {
                    if (view != null) {
                        view.stop();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (view != null) {
                        view.refresh();
                        view.stop();
                    }
                }
            });
        }
    }

    /**
     * Recall message.
     *
     * @param alias      the alias
     * @param token      the token
     * @param messageId  the message id
     * @param from       the from
     * @param groupId    the group id
     * @param to         the to
     * @param data       the data
     * @param createTime the create time
     * @param username   the user name
     * @param headImg    the head img
     * @param chatBean   the chat bean
     */
    public void recallMessage(String alias, String token, String messageId, String from, String
            groupId, String to, String data, String createTime, String username, String headImg,
                              ChatBeanRealm chatBean) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
        } else {
            // A recall sends no type, size or sound fields, only the message identity, its routing
            // and its sender details.
            Map<String, Object> params = new HashMap<>();
            params.put("alias", alias);
            params.put("token", token);
            params.put("messageId", messageId);
            params.put("from", from);
            params.put("groupId", groupId);
            params.put("to", to);
            params.put("data", data);
            params.put("createTime", createTime);
            params.put("userName", username);
            params.put("avatarUrl", headImg);
            ApiClient.execute(ApiClient.create(ApiService.class).undoMessage(params), new ApiClient.ApiCallback<ApiResult>() {
                @Override
                public void onNext(ApiResult result) {
                    if (result != null) {
                        if (result.getCode() == 6007) {
                            TanApplication.getInstance().showToast(TanApplication.getInstance()
                                    .getString(R.string.toast_kick_out));
                        } else {
                            // Non-6007 responses are handed to showChatResendError along with the
                            // chat bean.
                            view.showChatResendError(result, chatBean);
                        }
                    }
                }

                @Override
                public void onComplete() {
                    if (view != null) {
                        view.stop();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (view != null) {
                        view.refresh();
                        view.stop();
                    }
                }
            });
        }
    }

    /**
     * Request chat action.
     *
     * @param alias    the alias
     * @param token    the token
     * @param targetId the target id
     * @param value    the value
     */
    public void requestChatAction(String alias, String token, String targetId, String value) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
        } else {
            ApiClient.execute(ApiClient.create(ApiService.class).requestChatAction(alias, token,
                    targetId, value), new ApiClient.ApiCallback<ApiResult>() {
                @Override
                public void onNext(ApiResult result) {
                    // This is the only method here without the 6007 check, so a kick-out result
                    // reaches showChatActionResult like any other.
                    if (result != null) {
                        view.showChatActionResult(result);
                    }
                }

                @Override
                public void onComplete() {
                    if (view != null) {
                        view.stop();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (view != null) {
                        view.refresh();
                        view.stop();
                    }
                }
            });
        }
    }

}
