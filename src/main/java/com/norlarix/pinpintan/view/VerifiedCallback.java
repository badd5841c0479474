package com.norlarix.pinpintan.view;

import com.lf.tempcore.exception.ApiException;
import com.lf.tempcore.result.ResultCode;
import com.norlarix.pinpintan.model.wallet.VerifiedBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

/**
 * Identity verification contract: load, reset and submit, each with its own failure hook.
 */
public interface VerifiedCallback extends PageController {

    default void onVerifiedLoaded(VerifiedBean bean) {
    }

    default void onVerifiedFailed(ApiResult error) {
    }

    /**
     * Reset carries no data; the screen must reload state itself if it needs it.
     */
    default void onVerifyReset() {
    }

    default void onVerifySubmitFailed(ApiResult error) {
    }

    /**
     * Further hooks some screens implement; no request reports to them yet.
     */
    default void onServerError(ApiException e) {
    }

    default void onRequestError(ApiException e) {
    }

    default void onResultCode(ResultCode code, String msg) {
    }

    /**
     * Loading state of the screen (kept here, not in PageController, see there).
     */
    default void showLoading() {
    }

    /**
     * Request start/stop hooks some screens implement (lifecycle names, so not in PageController).
     */
    default void onStart() {
    }
}
