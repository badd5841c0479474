package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.blind.AddressListBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

/**
 * Each address operation reports its result through its own method.
 */
public interface AddressView extends PageController {
    void onSetDefaultAddress(ApiResult error);

    void onDeleteAddress(ApiResult error);

    void onAddressList(AddressListBean bean);

    void onAddAddress(ApiResult error);

    void onEditAddress(ApiResult error);
}
