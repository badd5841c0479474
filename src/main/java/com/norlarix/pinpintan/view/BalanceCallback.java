package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.lf.tempcore.callback.PageController;

/**
 * Contract for loading the user balance.
 */
public interface BalanceCallback extends PageController {

    void onBalanceLoaded(UserBalanceBean bean);
}
