package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.blind.BlindDetailBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

/**
 * Receives either the detail or its error.
 */
public interface BlindDetailView extends PageController {
    void showBlindDetailError(ApiResult error);

    void showBlindDetail(BlindDetailBean bean);
}
