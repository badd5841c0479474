/*
 * Gives a goods detail screen its detail bean and the user balance. Load failures and payment
 * failures arrive through separate ApiResult hooks.
 */
package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.blind.GoodsDetailBean;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

public interface GoodsDetailCallback extends PageController {

    void onGoodsDetailLoaded(GoodsDetailBean bean);

    void onLoadFailed(ApiResult error);

    void onUserBalanceLoaded(UserBalanceBean bean);

    void onPayFailed(ApiResult error);
}
