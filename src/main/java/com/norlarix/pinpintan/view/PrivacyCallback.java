package com.norlarix.pinpintan.view;

import com.lf.tempcore.result.ResultCode;
import com.norlarix.pinpintan.model.PrivacySettingBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

/**
 * Privacy settings contract with one failure hook each for load, save and update.
 */
public interface PrivacyCallback extends PageController {

    void onPrivacySettingLoaded(PrivacySettingBean bean);

    void onPrivacyLoadFailed(ApiResult error);

    void onPrivacySaveFailed(ApiResult error);

    void onPrivacyUpdateFailed(ApiResult error);

    /**
     * Further hooks some screens implement; no request reports to them yet.
     */
    default void onLoadFailed(ResultCode code, String msg) {
    }

    /**
     * Loading state of the screen (kept here, not in PageController, see there).
     */
    default void showLoading() {
    }

    default void dismissLoading() {
    }

    /**
     * Request start/stop hooks some screens implement (lifecycle names, so not in PageController).
     */
    default void onStop() {
    }
}
