package com.norlarix.pinpintan.model.mine;

import com.lf.tempcore.model.ApiResult;

/**
 * Response of a request to ship goods of an order.
 */
public class ConfirmShipBean extends ApiResult {
}
