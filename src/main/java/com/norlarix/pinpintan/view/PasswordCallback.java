package com.norlarix.pinpintan.view;

import com.lf.tempcore.result.ResultCode;
import com.norlarix.pinpintan.model.wallet.CheckPasswordBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

/**
 * Password contract: the set result comes as a string, and a check has its own hook.
 */
public interface PasswordCallback extends PageController {

    void onPasswordResult(String string);

    void onPasswordChecked(CheckPasswordBean bean);

    void onPasswordCheckFailed(ApiResult error);

    /**
     * Further hooks some screens implement; no request reports to them yet.
     */
    default void onPasswordError(ResultCode code, String msg) {
    }

    /**
     * Request start/stop hooks some screens implement (lifecycle names, so not in PageController).
     */
    default void onStart() {
    }
}
