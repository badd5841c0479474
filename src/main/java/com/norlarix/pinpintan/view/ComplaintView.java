/*
 * Screen contract that receives the list of complaint causes, or an error as an ApiResult.
 */
package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.group.ComplaintCauseListBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

public interface ComplaintView extends PageController {
    void showComplaintCauses(ComplaintCauseListBean bean);

    void showComplaintError(ApiResult error);
}
