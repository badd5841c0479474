package com.norlarix.pinpintan.view;

import com.lf.tempcore.result.ResultCode;
import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.norlarix.pinpintan.model.wallet.RechargeAmountListBean;
import com.norlarix.pinpintan.model.wallet.RechargeBean;
import com.norlarix.pinpintan.model.wallet.RechargeConfirmBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * The recharge rules arrive as a plain list of strings. The SMS resend result arrives through onSendVerificationCode.
 */
public interface RechargeView extends PageController {
    void onBankList(BankListBean bean);

    void onRechargeRules(List<String> bean);

    void onRechargeAmountList(RechargeAmountListBean bean);

    /**
     * The confirmation and the created order are delivered through separate steps.
     */
    void onRechargeConfirm(RechargeConfirmBean bean);

    void onRecharge(RechargeBean bean);

    void onSendVerificationCode(ApiResult error);

    /**
     * Further hooks some screens implement; no request reports to them yet.
     */
    default void onResult(ResultCode code, String msg) {
    }
}
