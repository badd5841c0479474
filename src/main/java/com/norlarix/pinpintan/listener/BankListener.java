/*
 * Callbacks for a bank list: a request to refresh it and the bank entry the user picked.
 */
package com.norlarix.pinpintan.listener;

import com.norlarix.pinpintan.model.wallet.BankListBean;

public interface BankListener {
    void onRefresh();
    void onBankSelected(BankListBean.DataBean.ListBean bankBean);
}
