/*
 * Sends four account requests through ApiClient and reports each result to one GoodsDetailCallback
 * view: goods detail, wallet balance, an order payment with an encoded pay password, and a gift
 * acceptance. Each method first asks the view for its network type. When that type is
 * NET_DISABLED, it reports ResultCode.ERROR_FAILED with a fixed message and sends nothing.
 * Otherwise onNext forwards the reply, onError calls refresh and then stop, and onComplete calls
 * stop alone, so stop is reached from either ending.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.blind.GoodsDetailBean;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.norlarix.pinpintan.view.GoodsDetailCallback;
import com.norlarix.pinpintan.util.encrypt.PasswordEncoder;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

public class BalancePresenter {

    /**
     * The view is set once by the constructor and may be null. Every status callback and most
     * onNext handlers test it before use.
     */
    private GoodsDetailCallback view;

    public BalancePresenter(GoodsDetailCallback view) {
        this.view = view;
    }

    /**
     * 加载商品详情
     */
    public void loadGoodsDetail(String alias, String token) {
        // The network check runs only when a view exists, so with a null view the request is still
        // sent.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
            return;
        }

        // Unlike the other three methods here, alias and token come from the caller rather than
        // from UserInfoPrefs.
        ApiClient.execute(ApiClient.create(ApiService.class)
                        .getGoodsDetail(alias, token),
                new ApiClient.ApiCallback<GoodsDetailBean>() {
            @Override
            public void onNext(GoodsDetailBean goodsDetailBean) {
                // A null reply is dropped. No 6007 check is made here, unlike in loadUserBalance.
                if (view != null && goodsDetailBean != null) {
                    view.onGoodsDetailLoaded(goodsDetailBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // On failure the view gets refresh and then stop. A run that completes gets
                    // only stop, from onComplete.
                    view.refresh();
                    view.stop();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.stop();
                }
            }
        });
    }

    /**
     * 加载用户可用余额
     */
    public void loadUserBalance() {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
            return;
        }

        // The stored alias and token are read from UserInfoPrefs at call time, so a change saved
        // there takes effect on the next call.
        ApiClient.execute(ApiClient.create(ApiService.class)
                        .getWalletAccount(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken()),
                new ApiClient.ApiCallback<UserBalanceBean>() {
            @Override
            public void onNext(UserBalanceBean userBalanceBean) {
                if (userBalanceBean != null) {
                    // A reply with code 6007 calls reLogin with the let_go_to_log_in string and
                    // never reaches the view. Any other code is passed on unchanged.
                    if (userBalanceBean.getCode() == 6007) {
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.let_go_to_log_in));
                    } else {
                        view.onUserBalanceLoaded(userBalanceBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.stop();
                }
            }
        });
    }

    /**
     * 以编码后的支付密码提交交易请求
     */
    public void submitWithdraw(String orderNo, String payPassword, int money) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
            return;
        }

        // payPassword goes through PasswordEncoder.encode before it is placed in the request. It
        // is sent with the stored alias and token, the orderNo and the money, in that argument
        // order.
        ApiClient.execute(ApiClient.create(ApiService.class)
                        .payOrderTransaction(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), orderNo, PasswordEncoder.encode(payPassword), money),
                new ApiClient.ApiCallback<ApiResult>() {
            @Override
            public void onNext(ApiResult loadFailedBean) {
                if (view != null && loadFailedBean != null) {
                    // Every non-null ApiResult goes to onPayFailed whatever its code, because this
                    // handler has no code check of its own.
                    view.onPayFailed(loadFailedBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.stop();
                }
            }
        });
    }

    /**
     * 接受礼物
     */
    public void loadTransferRecords(String alias, String token) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
            return;
        }

        // acceptGift gets the stored alias and token first. This method's own alias and token
        // parameters fill the third and fourth arguments.
        ApiClient.execute(ApiClient.create(ApiService.class)
                        .acceptGift(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), alias, token),
                new ApiClient.ApiCallback<ApiResult>() {
            @Override
            public void onNext(ApiResult loadFailedBean) {
                if (view != null && loadFailedBean != null) {
                    // Any non-null ApiResult is forwarded to onLoadFailed, with no 6007 check.
                    view.onLoadFailed(loadFailedBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.stop();
                }
            }
        });
    }
}
