package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.moments.ReleaseBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

/**
 * Moments release contract with upload progress, failure and posted hooks.
 */
public interface ReleaseCallback extends PageController {

    /**
     * Progress and currentPosition are passed as separate values.
     */
    void onReleaseProgress(ApiResult apiResult, int progress, int currentPosition);

    void onReleaseFailed(ApiResult error, int typeApp);

    void onReleasePosted(ReleaseBean bean, String body, String category, int id, String nickname, String time, int identificationState);

    /**
     * Loading state of the screen (kept here, not in PageController, see there).
     */
    default void showLoading() {
    }
}
