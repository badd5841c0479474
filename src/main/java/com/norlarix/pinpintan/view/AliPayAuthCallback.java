package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.wallet.ALiAuthBean;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

/**
 * AliPay authorization contract; it also returns the balance.
 */
public interface AliPayAuthCallback extends PageController {

    void onAliBalanceLoaded(UserBalanceBean bean);

    void onAliAuthFailed(ApiResult error);

    void onAliAuthLoaded(ALiAuthBean authBean);

    /**
     * Loading state of the screen (kept here, not in PageController, see there).
     */
    default void showLoading() {
    }
}
