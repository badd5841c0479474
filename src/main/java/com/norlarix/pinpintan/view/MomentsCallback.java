/*
 * Abstract hooks for moments: a failure gives the ApiResult with an int code and typeApp, and a
 * release gives the ReleaseBean with the posted fields passed as separate arguments.
 */
package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.moments.DynamicDetailBean;
import com.norlarix.pinpintan.model.moments.ReleaseBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

public interface MomentsCallback extends PageController {

    void onMomentsFailed(ApiResult error, int code, int typeApp);

    void onReleaseResult(ReleaseBean bean, String body, String category, int id, String nickname, String time, int identificationState);

    void onDynamicDetailLoaded(DynamicDetailBean bean);
}
