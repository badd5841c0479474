/*
 * Drives the bank-card binding flow for BankView: look up a card number's bank type, request an
 * SMS code for the card and phone, confirm the binding with a trade id and code, and fetch the
 * list of supported banks. Every method follows the same pattern. It bails out with a network
 * error when the view reports no connection. It calls the API with the stored alias and token. A
 * code-6007 response goes to re-login instead of the view. The view's loading state is stopped on
 * completion or error.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.wallet.AddBankSendCodeBean;
import com.norlarix.pinpintan.model.wallet.BankTypeBean;
import com.norlarix.pinpintan.model.wallet.SupportBankBean;
import com.norlarix.pinpintan.view.BankView;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

/**
 * 钱包相关的绑定的操作的实现:多合一操作
 */
public class BankPresenter {

    /**
     * Set once in the constructor. The completion and error callbacks check it for null before
     * use.
     */
    private BankView view;

    public BankPresenter(BankView view) {
        this.view = view;
    }

    /**
     * Sends the card number with the stored alias and token, and shows the resulting bank type.
     */
    public void loadBankTypes(String cardNo) {
        // Returns before any request is made, so no completion callback will stop the view's
        // loading state. The load with ERROR_FAILED is the only signal the view gets.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.execute(ApiClient.create(ApiService.class).bindCardBin(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), cardNo), new ApiClient.ApiCallback<BankTypeBean>() {
            @Override
            public void onNext(BankTypeBean bean) {
                if (bean != null) {
                    // A 6007 code sends the app to re-login with the token_error message, and the
                    // view is not given the result.
                    if (bean.getCode() == 6007) {
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.token_error));
                        return;
                    }
                    view.showBankTypes(bean);
                }
            }


            @Override
            public void onComplete() {
                if (view != null) {
                    view.stop();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request asks the view to refresh and then stop loading. The 6007 check
                // never runs here, since no response arrived.
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }
        });
    }

    /**
     * 开始绑定银行卡进行短信的验证操作
     */
    public void addBankSendCode(String bankNo, String payphone) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        // The phone goes before the card number in this API call, the reverse of this method's
        // parameter order.
        ApiClient.execute(ApiClient.create(ApiService.class).bindBankCard (UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), payphone, bankNo), new ApiClient.ApiCallback<AddBankSendCodeBean>() {
            @Override
            public void onNext(AddBankSendCodeBean bean) {
                if (bean != null) {
                    if (bean.getCode() == 6007) {
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.token_error));
                        return;
                    }
                    view.showSendCode(bean);
                }
            }


            @Override
            public void onComplete() {
                if (view != null) {
                    view.stop();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }
        });
    }

    /**
     * 确定绑定信息
     */
    public void addBank(String trade_Id, String code, String bankNo) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        // Arguments go as trade id, card number, then code, which differs from this method's
        // parameter order.
        ApiClient.execute(ApiClient.create(ApiService.class).confirmSmsWallet(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), trade_Id, bankNo, code), new ApiClient.ApiCallback<ApiResult>() {
            @Override
            public void onNext(ApiResult bean) {
                if (bean != null) {
                    if (bean.getCode() == 6007) {
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.token_error));
                        return;
                    }
                    // Every non-6007 response, success or not, goes to showBankError, so the view
                    // must read the code itself to tell them apart.
                    view.showBankError(bean);
                }
            }


            @Override
            public void onComplete() {
                if (view != null) {
                    view.stop();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }
        });
    }

    /**
     * 获取支持绑定的银行列表
     */
    public void loadSupportBanks() {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        // Takes only the stored alias and token. The response goes to showSupportBanks.
        ApiClient.execute(ApiClient.create(ApiService.class).getSupportBankList(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken()), new ApiClient.ApiCallback<SupportBankBean>() {
            @Override
            public void onNext(SupportBankBean bean) {
                if (bean != null) {
                    if (bean.getCode() == 6007) {
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.token_error));
                        return;
                    }
                    view.showSupportBanks(bean);
                }
            }


            @Override
            public void onComplete() {
                if (view != null) {
                    view.stop();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }
        });
    }
}
