/*
 * Screen contract for the bank card screen. It receives the send-code reply, the bank types and
 * the supported banks, and it gets any error separately as an ApiResult.
 */
package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.wallet.AddBankSendCodeBean;
import com.norlarix.pinpintan.model.wallet.BankTypeBean;
import com.norlarix.pinpintan.model.wallet.SupportBankBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

public interface BankView extends PageController {
    void showSendCode(AddBankSendCodeBean bean);

    void showBankTypes(BankTypeBean bean);

    void showSupportBanks(SupportBankBean bean);

    void showBankError(ApiResult error);
}
