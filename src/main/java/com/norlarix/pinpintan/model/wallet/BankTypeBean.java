package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

/**
 * Response with the type of a bank card number.
 */
public class BankTypeBean extends ApiResult {
}
