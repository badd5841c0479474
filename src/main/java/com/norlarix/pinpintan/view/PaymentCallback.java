/*
 * Abstract hooks for payment and recharge screens, each taking one bean: bank list, AliPay display
 * data, recharge submission, address list and goods payment result. Every implementer must provide
 * all five.
 */
package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.blind.AddressListBean;
import com.norlarix.pinpintan.model.blind.GoodsPayBean;
import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.norlarix.pinpintan.model.wallet.RechargeBean;
import com.norlarix.pinpintan.model.wallet.ShowALiPayBean;
import com.lf.tempcore.callback.PageController;

public interface PaymentCallback extends PageController {

    void onBankListLoaded(BankListBean bean);

    void onAliPayShown(ShowALiPayBean bean);

    void onRechargeSubmitted(RechargeBean bean);

    void onAddressListLoaded(AddressListBean bean);

    void onGoodsPayResult(GoodsPayBean bean);
}
