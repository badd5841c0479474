/*
 * Sends one request that passes a message id and user id through the service's setDisturb call,
 * using the alias and token from UserInfoPrefs. If the view reports a disabled network, nothing is
 * sent and an ERROR_FAILED load is shown. A non-null reply is returned to the view together with
 * the stored message object, except that code 6007 shows the toast_kick_out toast instead.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.norlarix.pinpintan.view.MessageView;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

public class MessagePresenter2 {

    /**
     * The View.
     */
    private MessageView view;

    /**
     * Instantiates a new Message presenter.
     *
     * @param view the view
     */
    public MessagePresenter2(MessageView view) {
        this.view = view;
    }

    public void syncMessage(String messageId, String userId, MessageBeanRealm messageBeanRealm) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
        } else {
            // messageId and userId are sent in that order after the stored alias and token.
            ApiClient.execute(ApiClient.create(ApiService.class).setDisturb(UserInfoPrefs.getAlias(),
                    UserInfoPrefs.getToken(), messageId, userId), new ApiClient.ApiCallback<ApiResult>() {
                @Override
                public void onNext(ApiResult result) {
                    if (result != null) {
                        if (result.getCode() == 6007) {
                            TanApplication.getInstance().showToast(TanApplication.getInstance()
                                    .getString(R.string.toast_kick_out));
                        } else {
                            // messageBeanRealm is passed back exactly as the caller gave it, so
                            // the reply stays paired with the stored message it concerns.
                            view.showMessageResult(result, messageBeanRealm);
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
                    // Failures never reach showMessageResult; the view is only refreshed and
                    // stopped.
                    if (view != null) {
                        view.refresh();
                        view.stop();
                    }
                }
            });
        }
    }

}
