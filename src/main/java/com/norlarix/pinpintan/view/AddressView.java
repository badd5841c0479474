package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.blind.AddressListBean;
import com.lf.tempcore.callback.PageController;
import com.lf.tempcore.model.ApiResult;

/**
 * Each address operation reports failure through its own error method.
 */
public interface AddressView extends PageController {
    void showAddressDefaultError(ApiResult error);

    void showAddressDeleteError(ApiResult error);

    void showAddresses(AddressListBean bean);

    void showAddressAddError(ApiResult error);

    void showAddressEditError(ApiResult error);
}
