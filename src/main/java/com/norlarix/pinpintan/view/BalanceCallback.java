package com.norlarix.pinpintan.view;

import com.lf.tempcore.result.NetworkType;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.lf.tempcore.callback.PageController;

/**
 * Contract for loading the user balance.
 */
public interface BalanceCallback extends PageController {

    void onBalanceLoaded(UserBalanceBean bean);

    /**
     * The loading view type of the screen; null when it has none.
     */
    default NetworkType getLoadingView() {
        return null;
    }
}
