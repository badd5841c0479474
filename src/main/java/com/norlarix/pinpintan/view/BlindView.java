/*
 * Screen contract that receives a blind result bean and the user's balance, on top of
 * PageController.
 */
package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.blind.BlindResultBean;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.lf.tempcore.callback.PageController;

public interface BlindView extends PageController {
    void showBlindResult(BlindResultBean bean);

    void showBlindBalance(UserBalanceBean bean);
}
