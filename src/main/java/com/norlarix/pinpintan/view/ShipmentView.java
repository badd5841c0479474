package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.blind.AddressListBean;
import com.norlarix.pinpintan.model.mine.ConfirmShipBean;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

import java.util.List;

/**
 * The position in the error callbacks identifies which list row the failed request belongs to.
 */
public interface ShipmentView extends PageController {
    void showAddressList(AddressListBean bean);

    /**
     * The list is passed back together with the confirmation so the view knows which items it
     * covers.
     */
    void showShipConfirmed(ConfirmShipBean bean, List<Integer> list);

    void showBalance(UserBalanceBean bean);

    void showShipError(ApiResult error, int position);

    void showAddressError(ApiResult error, int position);

    void showDeleteError(ApiResult error, int position);
}
