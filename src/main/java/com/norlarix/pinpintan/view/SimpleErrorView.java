package com.norlarix.pinpintan.view;

import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

/**
 * Load errors and save errors arrive through separate methods.
 */
public interface SimpleErrorView extends PageController {
    void showGroupError(ApiResult error);

    void showGroupSaveError(ApiResult error);

    /**
     * Request start/stop hooks some screens implement (lifecycle names, so not in PageController).
     */
    default void onStart() {
    }
}
