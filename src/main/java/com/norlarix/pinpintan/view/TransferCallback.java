package com.norlarix.pinpintan.view;

import com.lf.tempcore.result.NetworkType;
import com.norlarix.pinpintan.model.FriendInfoBean;
import com.norlarix.pinpintan.model.TransferResultBean;
import com.norlarix.pinpintan.model.wallet.RechargeBean;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.lf.tempcore.callback.PageController;

/**
 * Transfer screen contract: transfer result, recipient info, recharge and balance.
 */
public interface TransferCallback extends PageController {

    void onTransferResult(TransferResultBean bean);

    void onFriendInfoLoaded(FriendInfoBean bean);

    void onRechargeResult(RechargeBean bean);

    /**
     * Balance is its own hook, so a screen may refresh it apart from a transfer result.
     */
    void onUserBalanceLoaded(UserBalanceBean bean);

    /**
     * The request tag of the screen; null when it has none.
     */
    default NetworkType getRequestTag() {
        return null;
    }

    /**
     * Request start/stop hooks some screens implement (lifecycle names, so not in PageController).
     */
    default void onStart() {
    }
}
