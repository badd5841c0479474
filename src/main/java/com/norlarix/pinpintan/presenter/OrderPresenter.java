/*
 * Runs the wallet, address and order requests of a shipment screen and reports each reply to a
 * ShipmentView. Every method first asks the view for its network type. When that type is
 * NET_DISABLED, it reports ResultCode.ERROR_FAILED with a fixed text through load and sends
 * nothing; with no view, the request is still made. The alias and token come from UserInfoPrefs
 * when each request is built. Each callback turns code 6007 into the notLogin_text toast, passes
 * other non-null replies to the matching view method, and calls stop, preceded by refresh on
 * error.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.blind.AddressListBean;
import com.norlarix.pinpintan.model.mine.ConfirmShipBean;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.norlarix.pinpintan.view.ShipmentView;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.util.encrypt.PasswordEncoder;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

import java.util.List;

public class OrderPresenter {

    /**
     * Set once by the constructor; each request reads it before sending and again in its
     * callbacks, so it must still be the live view when the reply arrives.
     */
    private ShipmentView view;

    public OrderPresenter(ShipmentView view) {
        this.view = view;
    }

    public void getUserBalance() {
        if (view != null) {
            // The offline check sits inside the view null test, so a missing view skips the guard
            // rather than blocking the call.
            if (view.getNetworkType() == NetworkType.NET_DISABLED){
                // The offline case reaches the view only through load; execute is never reached,
                // so no callback and no stop follow.
                view.load(ResultCode.ERROR_FAILED,"网络异常");
                return;
            }
        }
        // Alias and token are fetched here on each call rather than held in the presenter.
        ApiClient.execute(ApiClient.create(ApiService.class).getWalletAccount(UserInfoPrefs.getAlias(),UserInfoPrefs.getToken()), new ApiClient.ApiCallback<UserBalanceBean>() {
            @Override
            public void onNext(UserBalanceBean result) {
                if(result != null){
                    if(result.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.notLogin_text));
                        return;
                    }
                    // The whole UserBalanceBean is handed on; no field other than the code is read
                    // here.
                    view.onUserBalance(result);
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

    public void getAddressList() {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED){
                view.load(ResultCode.ERROR_FAILED,"网络异常");
                return;
            }
        }
        // Unlike address queries that take a parameter map, this one is keyed only by the stored
        // alias and token.
        ApiClient.execute(ApiClient.create(ApiService.class).getAddressListByAlias(UserInfoPrefs.getAlias(),UserInfoPrefs.getToken()), new ApiClient.ApiCallback<AddressListBean>() {
            @Override
            public void onNext(AddressListBean result) {
                if(result != null){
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
     * position is final so the anonymous callback can capture it; it comes back unchanged with the
     * redoTurnSell reply, so each reply is matched to the row that sent it, even when several
     * requests are pending.
     */
    public void resale(String orderNo,final int position) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED){
                view.load(ResultCode.ERROR_FAILED,"网络异常");
                return;
            }
        }
        ApiClient.execute(ApiClient.create(ApiService.class).redoTurnSell(UserInfoPrefs.getAlias(),UserInfoPrefs.getToken(),orderNo), new ApiClient.ApiCallback<ApiResult>() {
            @Override
            public void onNext(ApiResult result) {
                if(result != null){
                    if(result.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.notLogin_text));
                        return;
                    }
                    view.onResaleResult(result,position);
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
     * Calls turnSell with the order number and the price entered (note). The result is delivered
     * together with the row position.
     */
    public void sellWithPrice(String orderNo,String note,final int position) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED){
                view.load(ResultCode.ERROR_FAILED,"网络异常");
                return;
            }
        }
        // note is sent as the last argument after orderNo, and the reply comes back through
        // onPayResult.
        ApiClient.execute(ApiClient.create(ApiService.class).turnSell(UserInfoPrefs.getAlias(),UserInfoPrefs.getToken(),orderNo,note), new ApiClient.ApiCallback<ApiResult>() {
            @Override
            public void onNext(ApiResult result) {
                if(result != null){
                    if(result.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.notLogin_text));
                        return;
                    }
                    view.onPayResult(result,position);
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
     * Converts the given order through convertOrder and hands the reply, with the captured
     * position, to onExchangeResult.
     */
    public void exchange(String orderNo,final int position) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED){
                view.load(ResultCode.ERROR_FAILED,"网络异常");
                return;
            }
        }
        ApiClient.execute(ApiClient.create(ApiService.class).convertOrder(UserInfoPrefs.getAlias(),UserInfoPrefs.getToken(),orderNo), new ApiClient.ApiCallback<ApiResult>() {
            @Override
            public void onNext(ApiResult result) {
                if(result != null){
                    if(result.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.notLogin_text));
                        return;
                    }
                    view.onExchangeResult(result,position);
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
     * Submits a shipment through one of two endpoints. Both branches send productSource and
     * operation and return idList unchanged with the ConfirmShipBean, so the view can tell which
     * items the reply covers; idList itself is never sent.
     */
    public void confirmShip(final int productSource,String operation,String password, int addressId,final List<Integer> idList) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED){
                view.load(ResultCode.ERROR_FAILED,"网络异常");
                return;
            }
        }
        // The full endpoint needs both values: a non-empty password with addressId 12 goes to
        // pushGoodsOrder, while an empty password or addressId 0 falls through to
        // pushGoodsOrderSimple, which sends neither.
        if (!StringUtils.isEmpty(password) && addressId != 0) {
            // The password is passed through PasswordEncoder.encode before it is put into the
            // request; only the encoded form is sent.
            ApiClient.execute(ApiClient.create(ApiService.class).pushGoodsOrder(UserInfoPrefs.getAlias(),UserInfoPrefs.getToken(),productSource,operation, PasswordEncoder.encode(password),addressId), new ApiClient.ApiCallback<ConfirmShipBean>() {
                @Override
                public void onNext(ConfirmShipBean result) {
                    if(result != null){
                        if(result.getCode() == 6007){
                            TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.notLogin_text));
                            return;
                        }
                        view.onConfirmShip(result,idList);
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
        }else {
            // This branch drops both password and addressId, so a caller that gives an address but
            // no password sends no address either.
            ApiClient.execute(ApiClient.create(ApiService.class).pushGoodsOrderSimple(UserInfoPrefs.getAlias(),UserInfoPrefs.getToken(),productSource,operation), new ApiClient.ApiCallback<ConfirmShipBean>() {
                @Override
                public void onNext(ConfirmShipBean result) {
                    if(result != null){
                        if(result.getCode() == 6007){
                            TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.notLogin_text));
                            return;
                        }
                        view.onConfirmShip(result,idList);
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
}
