package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.blind.AddressListBean;
import com.norlarix.pinpintan.model.mine.ConfirmShipBean;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * The position in the result callbacks identifies which list row the request belongs to.
 */
public interface ShipmentView extends PageController {
    void onAddressList(AddressListBean bean);

    /**
     * The list is passed back together with the confirmation so the view knows which items it
     * covers.
     */
    void onConfirmShip(ConfirmShipBean bean, List<Integer> list);

    void onUserBalance(UserBalanceBean bean);

    void onExchangeResult(ApiResult error, int position);

    void onPayResult(ApiResult error, int position);

    void onResaleResult(ApiResult error, int position);

    /**
     * Loading state of the screen (kept here, not in PageController, see there).
     */
    default void showProgress() {
    }
}
