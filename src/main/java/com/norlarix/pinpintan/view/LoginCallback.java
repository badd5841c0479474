package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.LoginBean;
import com.norlarix.pinpintan.model.MessageCodeBean;
import com.norlarix.pinpintan.model.VerifyLoginBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.net.ApiResult;

/**
 * Login contract covering login, registration, SMS codes and verification.
 */
public interface LoginCallback extends PageController {

    void onLoginSucceeded(LoginBean loginBean);

    void onMessageCodeSent(MessageCodeBean codeBean);

    /**
     * Login and verify failures use separate hooks.
     */
    void onLoginFailed(ApiResult error);

    void onLoginUpdated(LoginBean bean);

    void onRegisterSucceeded(LoginBean bean);

    void onVerifyLoginResult(VerifyLoginBean verifyLoginBean);

    void onMessageCodeVerified(MessageCodeBean bean);

    void onVerifyFailed(ApiResult error);
}
