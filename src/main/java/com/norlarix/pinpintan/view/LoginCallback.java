/*
 * Delivers the results of login, registration and message-code requests to a screen. Success hooks
 * take a LoginBean, MessageCodeBean or VerifyLoginBean, and failure hooks take an ApiResult,
 * except onLoadFailed, which takes a ResultCode and message. Every method has an empty default, so
 * a screen overrides only what it needs, and results sent to hooks it did not override are
 * dropped.
 */
package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.LoginBean;
import com.norlarix.pinpintan.model.MessageCodeBean;
import com.norlarix.pinpintan.model.VerifyLoginBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.request.RequestTag;
import com.lf.tempcore.result.ResultCode;

public interface LoginCallback extends PageController {

    /**
     * onLoginSucceeded, onLoginUpdated, onRegisterSucceeded and onLoginResult all receive a
     * LoginBean, so only the method called says which flow finished.
     */
    default void onLoginSucceeded(LoginBean loginBean) {
    }

    default void onMessageCodeSent(MessageCodeBean codeBean) {
    }

    default void onLoginFailed(ApiResult error) {
    }

    default void onLoginUpdated(LoginBean bean) {
    }

    default void onRegisterSucceeded(LoginBean bean) {
    }

    default void onVerifyLoginResult(VerifyLoginBean verifyLoginBean) {
    }

    default void onMessageCodeVerified(MessageCodeBean bean) {
    }

    default void onVerifyFailed(ApiResult error) {
    }

    /**
     * Further hooks some screens implement; no request reports to them yet.
     */
    default void onLoginResult(LoginBean bean) {
    }

    default void onSendCodeResult(MessageCodeBean bean) {
    }

    default void onCheckCodeResult(MessageCodeBean bean) {
    }

    default void onRegisterFailed(ApiResult result) {
    }

    default void onPrivacyLoadFailed(ApiResult result) {
    }

    default void onLoadFailed(ResultCode code, String msg) {
    }

    /**
     * onRequestStarted and onRequestFinished receive the RequestTag, which lets one screen tell
     * its requests apart when it shows or hides progress.
     */
    default void onRequestStarted(RequestTag tag) {
    }

    default void onRequestFinished(RequestTag tag) {
    }

    default void dismissProgress() {
    }

    /**
     * Loading state of the screen (kept here, not in PageController, see there).
     */
    default void showLoading() {
    }

    default void showProgress() {
    }

    default void dismissLoading() {
    }

    /**
     * Request start/stop hooks some screens implement (lifecycle names, so not in PageController).
     */
    default void onStart() {
    }

    default void onStop() {
    }
}
