package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

/**
 * Response of sending the verification code for binding a bank card.
 */
public class AddBankSendCodeBean extends ApiResult {
}
