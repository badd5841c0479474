package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.wallet.VerifiedBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

/**
 * Identity verification contract: load, reset and submit, each with its own failure hook.
 */
public interface VerifiedCallback extends PageController {

    void onVerifiedLoaded(VerifiedBean bean);

    void onVerifiedFailed(ApiResult error);

    /**
     * Reset carries no data; the screen must reload state itself if it needs it.
     */
    void onVerifyReset();

    void onVerifySubmitFailed(ApiResult error);
}
