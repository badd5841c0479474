/*
 * Screen contract that receives a verify-code reply, or a failure as an ApiResult.
 */
package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.MessageCodeBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

public interface VerifyCodeView extends PageController {
    void showVerifyFailure(ApiResult error);

    void showVerifyCode(MessageCodeBean bean);
}
