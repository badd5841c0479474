/*
 * Abstract hooks for a withdrawal screen: the bank list, withdrawal accounts as plain strings,
 * withdrawal data and the submitted result, each through its own method that every implementer
 * must provide.
 */
package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.norlarix.pinpintan.model.wallet.WithDrawBean;
import com.norlarix.pinpintan.model.wallet.WithDrawResultBean;
import com.lf.tempcore.callback.PageController;

import java.util.List;

public interface WithdrawCallback extends PageController {

    void onBankListLoaded(BankListBean bean);

    void onWithdrawAccountsLoaded(List<String> accounts);

    void onWithdrawLoaded(WithDrawBean bean);

    void onWithdrawResult(WithDrawResultBean bean);
}
