/*
 * Sends address-book requests for an AddressView. Each method takes a parameter map built by the
 * caller and passes it to the ApiService call as is. A method skips its request and reports
 * ResultCode.ERROR_FAILED with a fixed text through load when the view reports NET_DISABLED.
 * Replies with code 6007 become the notLogin_text toast, other non-null replies go to one view
 * callback, and each request ends with stop, after refresh on error. The five methods call
 * setDefaultAddress, deleteAddress, saveAddress, getAddressList and saveAddress in that order.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.blind.AddressListBean;
import com.norlarix.pinpintan.view.AddressView;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

import java.util.Map;

public class ProfilePresenter {

    /**
     * Set only in the constructor; the offline guard and the completion and error steps test it
     * for null before using it.
     */
    private AddressView view;

    public ProfilePresenter(AddressView view) {
        this.view = view;
    }

    /**
     * The map goes to setDefaultAddress and the reply to onSetDefaultAddress; no alias or token is
     * added here, unlike the shipment requests, so the caller supplies every parameter.
     */
    public void loadProfile(Map<String, Object> map) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED){
                view.load(ResultCode.ERROR_FAILED,"网络异常");
                return;
            }
        }
        ApiClient.execute(ApiClient.create(ApiService.class).setDefaultAddress(map), new ApiClient.ApiCallback<ApiResult>() {
            @Override
            public void onNext(ApiResult result) {
                if(result != null){
                    if(result.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.notLogin_text));
                        return;
                    }
                    view.onSetDefaultAddress(result);
                }
            }

            @Override
            public void onComplete() {
                if(view != null){
                    view.stop();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view != null){
                    view.refresh();
                    view.stop();
                }
            }
        });
    }

    /**
     * Sends the map to deleteAddress and passes the reply to onDeleteAddress.
     */
    public void saveProfile(Map<String, Object> map) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED){
                view.load(ResultCode.ERROR_FAILED,"网络异常");
                return;
            }
        }
        // The map is forwarded without any check, so an empty map still triggers the request.
        ApiClient.execute(ApiClient.create(ApiService.class).deleteAddress(map), new ApiClient.ApiCallback<ApiResult>() {
            @Override
            public void onNext(ApiResult result) {
                if(result != null){
                    if(result.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.notLogin_text));
                        return;
                    }
                    view.onDeleteAddress(result);
                }
            }

            @Override
            public void onComplete() {
                if(view != null){
                    view.stop();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view != null){
                    view.refresh();
                    view.stop();
                }
            }
        });
    }

    /**
     * Shares the saveAddress endpoint with submitForm; the two differ only in the callback,
     * onAddAddress here, so the caller chooses the callback by which method it calls.
     */
    public void submitVerification(Map<String, Object> map) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED){
                view.load(ResultCode.ERROR_FAILED,"网络异常");
                return;
            }
        }
        ApiClient.execute(ApiClient.create(ApiService.class).saveAddress(map), new ApiClient.ApiCallback<ApiResult>() {
            @Override
            public void onNext(ApiResult result) {
                if(result != null){
                    if(result.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.notLogin_text));
                        return;
                    }
                    view.onAddAddress(result);
                }
            }

            @Override
            public void onComplete() {
                if(view != null){
                    view.stop();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view != null){
                    view.refresh();
                    view.stop();
                }
            }
        });
    }

    /**
     * The address list is queried with the parameters in the map and delivered through
     * onAddressList.
     */
    public void loadAddresses(Map<String, Object> map) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED){
                // Offline, the view learns of it only through load; no stop follows, because
                // execute is never reached.
                view.load(ResultCode.ERROR_FAILED,"网络异常");
                return;
            }
        }
        ApiClient.execute(ApiClient.create(ApiService.class).getAddressList(map), new ApiClient.ApiCallback<AddressListBean>() {
            @Override
            public void onNext(AddressListBean result) {
                if(result != null){
                    // A 6007 reply is not passed to onAddressList; the view gets only the toast
                    // for this request.
                    if(result.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.notLogin_text));
                        return;
                    }
                    view.onAddressList(result);
                }
            }

            @Override
            public void onComplete() {
                if(view != null){
                    view.stop();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view != null){
                    view.refresh();
                    view.stop();
                }
            }
        });
    }

    /**
     * Sends the same kind of map to saveAddress as submitVerification, but a non-6007 reply goes
     * to onEditAddress instead.
     */
    public void submitForm(Map<String, Object> map) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED){
                view.load(ResultCode.ERROR_FAILED,"网络异常");
                return;
            }
        }
        ApiClient.execute(ApiClient.create(ApiService.class).saveAddress(map), new ApiClient.ApiCallback<ApiResult>() {
            @Override
            public void onNext(ApiResult result) {
                if(result != null){
                    if(result.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.notLogin_text));
                        return;
                    }
                    view.onEditAddress(result);
                }
            }

            @Override
            public void onComplete() {
                if(view != null){
                    view.stop();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view != null){
                    view.refresh();
                    view.stop();
                }
            }
        });
    }
}
