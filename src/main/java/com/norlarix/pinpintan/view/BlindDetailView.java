package com.norlarix.pinpintan.view;

import com.lf.tempcore.result.ResultCode;
import com.norlarix.pinpintan.model.blind.BlindDetailBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

/**
 * Receives either the detail or its error.
 */
public interface BlindDetailView extends PageController {
    void showBlindDetailError(ApiResult error);

    void showBlindDetail(BlindDetailBean bean);

    /**
     * Further hooks some screens implement; no request reports to them yet.
     */
    default void onRequestResult(ResultCode code, String msg) {
    }
}
