package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.wallet.RechargeBean;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.lf.tempcore.callback.PageController;

/**
 * Receives the balance and the recharge submission result.
 */
public interface BalanceView extends PageController {
    void showUserBalance(UserBalanceBean bean);
    void showRechargeSubmitted(RechargeBean bean);

    /**
     * Further hooks some screens implement; no request reports to them yet.
     */
    default void onRequestStarted() {
    }

    default void onRetry() {
    }

    /**
     * Loading state of the screen (kept here, not in PageController, see there).
     */
    default void showLoading() {
    }
}
