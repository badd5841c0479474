package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

/**
 * Response of confirming a recharge.
 */
public class RechargeConfirmBean extends ApiResult {
}
