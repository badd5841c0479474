/*
 * Drives the recharge screen through a RechargeView: it loads the amount choices, bank cards and
 * recharge rules, creates a recharge order, confirms it with an SMS code, and asks for the code
 * again. Each method returns early with ERROR_FAILED when the view reports no network. Otherwise
 * it sends one ApiService request through ApiClient.execute with its own callback. In every
 * callback, completion hides loading and an error shows a network error and then hides loading.
 * Callbacks whose reply carries a code turn 6007 into the others_device_login toast instead of
 * calling the view.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.norlarix.pinpintan.model.wallet.RechargeAmountListBean;
import com.norlarix.pinpintan.model.wallet.RechargeBean;
import com.norlarix.pinpintan.model.wallet.RechargeConfirmBean;
import com.norlarix.pinpintan.view.RechargeView;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

import java.util.List;

/**
 * 功能描述: 充值Presenter
 */

public class WalletPresenter2 {

    /**
     * Set only by the constructor and shared by every callback this presenter creates.
     */
    private RechargeView view;

    public WalletPresenter2(RechargeView view) {
        this.view = view;
    }

    //获取金额列表
    public void getRechargeAmounts(String descriptions, String subdivide) {
        // A null view skips this check and the request is still sent.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        ApiClient.ApiCallback<RechargeAmountListBean> subscriber = new ApiClient.ApiCallback<RechargeAmountListBean>() {

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error path shows the network error before hiding loading, while onComplete
                // only hides it.
                if (view != null) {
                    view.showNetworkError();
                    view.hideLoading();
                }
            }

            @Override
            public void onNext(RechargeAmountListBean bean) {
                if (view != null && bean != null) {
                    // Code 6007 shows the "logged in on another device" toast and returns early,
                    // so onRechargeAmountList is skipped; loading is still hidden by onComplete or onError.
                    if(bean.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.others_device_login));
                        return;
                    }
                    view.onRechargeAmountList(bean);
                }
            }
        };
        // subdivide is passed before descriptions, the reverse of this method's parameter order.
        ApiClient.execute(ApiClient.create(ApiService.class).getRechargeAmountList(subdivide, descriptions), subscriber);
    }

    //获取银行卡列表
    public void getBankList() {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        ApiClient.ApiCallback<BankListBean> subscriber = new ApiClient.ApiCallback<BankListBean>() {

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showNetworkError();
                    view.hideLoading();
                }
            }

            @Override
            public void onNext(BankListBean bean) {
                if (view != null && bean != null) {
                    if(bean.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.others_device_login));
                        return;
                    }
                    // Non-6007 replies reach onBankList whatever their code.
                    view.onBankList(bean);
                }
            }
        };

        // Alias and token are read from UserInfoPrefs when the request is built, so getBankList
        // needs no arguments from the caller.
        ApiClient.execute(ApiClient.create(ApiService.class).getBankCardList(UserInfoPrefs.getAlias(),UserInfoPrefs.getToken() ), subscriber);
    }


    /**
     * 请求充值订单
     *
     * @param amount                充值金额
     */
    public void recharge(String token, String userId, String paymentPlatform,
                                String bank, int amount, int leaf) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.ApiCallback<RechargeBean> subscriber = new ApiClient.ApiCallback<RechargeBean>() {

            @Override
            public void onNext(RechargeBean entity) {
                // view and entity must both be non-null before the code is read, and a 6007 reply
                // never reaches onRecharge.
                if(view != null && entity != null) {
                    if(entity.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.others_device_login));
                        return;
                    }
                    view.onRecharge(entity);
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showNetworkError();
                    view.hideLoading();
                }
            }
        };
        // createRechargeOrder gets userId before token, the reverse of this method's parameters,
        // followed by platform, bank, amount, leaf and two empty strings.
        ApiClient.execute(ApiClient.create(ApiService.class).createRechargeOrder(userId, token, paymentPlatform, bank, amount, leaf,"",""), subscriber);
    }

    /**
     * Sends the SMS code for a recharge order; businessId and orderNumber are expected to be
     * values from the order made by recharge.
     */
    public void rechargeConfirm(String token, String userId,String businessId,String orderNumber,String code) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.ApiCallback<RechargeConfirmBean> subscriber = new ApiClient.ApiCallback<RechargeConfirmBean>() {

            @Override
            public void onNext(RechargeConfirmBean entity) {
                if(view != null && entity != null) {
                    if(entity.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.others_device_login));
                        return;
                    }
                    // Non-6007 replies go to onRechargeConfirm whatever their code.
                    view.onRechargeConfirm(entity);
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showNetworkError();
                    view.hideLoading();
                }
            }
        };
        // As with recharge, userId is sent ahead of token; businessId, orderNumber and code follow
        // unchanged.
        ApiClient.execute(ApiClient.create(ApiService.class).confirmRechargeSms(userId, token, businessId,orderNumber,code), subscriber);
    }

    /**
     * Takes no user id or token from the caller, unlike recharge and rechargeConfirm, and its
     * reply is a plain ApiResult.
     */
    public void sendVerificationCode(String businessId, String verificationCode){
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        // The reply is a bare ApiResult, so only its code is read here before the view is called.
        ApiClient.ApiCallback<ApiResult> subscriber = new ApiClient.ApiCallback<ApiResult>() {

            @Override
            public void onNext(ApiResult entity) {
                if(entity != null) {
                    if(entity.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.others_device_login));
                        return;
                    }
                    // Any non-6007 reply goes to onSendVerificationCode, whatever its code, so the view
                    // must tell success from failure itself.
                    view.onSendVerificationCode(entity);
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showNetworkError();
                    view.hideLoading();
                }
            }
        };
        // The request it sends is resendSms (the SMS code is sent again), using the
        // stored alias and token.
        ApiClient.execute(ApiClient.create(ApiService.class).resendSms(UserInfoPrefs.getAlias(),UserInfoPrefs.getToken(), businessId,verificationCode), subscriber);
    }

    /**
     * Loads the recharge rules as a plain list of strings with getRechargeRule, which takes no
     * arguments.
     */
    public void getRechargeRules(String token) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        // The callback is typed on List<String> directly rather than on a bean that carries a
        // result code.
        ApiClient.ApiCallback<List<String>> subscriber = new ApiClient.ApiCallback<List<String>>() {

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showNetworkError();
                    view.hideLoading();
                }
            }

            @Override
            public void onNext(List<String> bean) {
                // A list has no result code, so there is no 6007 check, and any non-null list,
                // even an empty one, goes to onRechargeRules.
                if (view != null && bean != null) {
                    view.onRechargeRules(bean);
                }
            }
        };

        ApiClient.execute(ApiClient.create(ApiService.class).getRechargeRule(), subscriber);
    }
}
