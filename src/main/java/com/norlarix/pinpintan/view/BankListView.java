/*
 * Screen contract that receives the user's bank card list, on top of PageController.
 */
package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.lf.tempcore.callback.PageController;

public interface BankListView extends PageController {
    void showBankList(BankListBean bean);
}
