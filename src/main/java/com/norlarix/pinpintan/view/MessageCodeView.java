package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.MessageCodeBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

/**
 * Failures of sending a code and of verifying it are reported separately.
 */
public interface MessageCodeView extends PageController {
    void showMessageCode(MessageCodeBean bean);

    void showMessageError(ApiResult error);

    void showVerifyError(ApiResult error);

    /**
     * Loading state of the screen (kept here, not in PageController, see there).
     */
    default void showLoading() {
    }

    default void dismissLoading() {
    }
}
