package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.norlarix.pinpintan.model.wallet.RechargeAmountListBean;
import com.norlarix.pinpintan.model.wallet.RechargeBean;
import com.norlarix.pinpintan.model.wallet.RechargeConfirmBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * Channels arrive as a plain list of strings. Failures arrive through showRechargeError.
 */
public interface RechargeView extends PageController {
    void showRechargeBanks(BankListBean bean);

    void showChannels(List<String> bean);

    void showAmounts(RechargeAmountListBean bean);

    /**
     * The confirmation and the created order are delivered through separate steps.
     */
    void showRechargeConfirm(RechargeConfirmBean bean);

    void showRechargeOrder(RechargeBean bean);

    void showRechargeError(ApiResult error);
}
