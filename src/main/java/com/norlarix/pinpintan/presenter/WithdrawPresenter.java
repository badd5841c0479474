/*
 * Runs the wallet's withdrawal requests and hands each reply to a WithdrawCallback: rule list,
 * bank withdrawal, Alipay transfer, record query and bank card list. Each method first checks that
 * the network is not disabled, then starts one ApiClient call. Its callback forwards the reply, or
 * shows the token-invalid toast instead when the code is 6007. It calls view.stop on completion,
 * and view.refresh then view.stop on error. The two payment methods take alias and token from the
 * caller and pass the password through PasswordEncoder.encode before sending; loadBankList reads
 * alias and token from UserInfoPrefs. The methods share only the final view field, so they can be
 * called in any order.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.norlarix.pinpintan.model.wallet.WithDrawBean;
import com.norlarix.pinpintan.model.wallet.WithDrawResultBean;
import com.norlarix.pinpintan.view.WithdrawCallback;
import com.norlarix.pinpintan.util.encrypt.PasswordEncoder;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.network.ApiClient.ApiCallback;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

import java.util.List;

public class WithdrawPresenter {
    /**
     * Set once in the constructor; loadBankCodes returns early when it is null, and the other
     * methods check it inside each callback instead.
     */
    private final WithdrawCallback view;

    public WithdrawPresenter(WithdrawCallback view) {
        this.view = view;
    }

    /**
     * Fetches the withholding rule list. The reply is a bare List<String> with no result code, so
     * there is no 6007 check, and a non-null list goes straight to onWithdrawAccountsLoaded.
     */
    public void loadBankCodes() {
        // Unlike the other methods, a null view stops here before any request is made; because
        // view is final, the callbacks below use it without further checks.
        if (view == null)
            return;

        if (view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        ApiClient.execute(ApiClient.create(ApiService.class).getWithholdingRule(), new ApiCallback<List<String>>() {
            @Override
            public void onNext(List<String> bankCodes) {
                // A null list leaves the view without data; an empty list is still forwarded.
                if(bankCodes!=null)
                    view.onWithdrawAccountsLoaded(bankCodes);
            }

            @Override
            public void onComplete() {
                view.stop();
            }

            @Override
            public void onError(Throwable throwable) {
                view.refresh();
                view.stop();
            }
        });
    }

    /**
     * 提现
     */
    public void requestWithdraw(String aliasString, String tokenString, String prciseString, String wpdString, String bidString) {
        // With the network disabled, ERROR_FAILED is reported, and the password is never encoded
        // or sent.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        // wpdString is encoded here, so callers must pass the raw password; an already encoded one
        // would be encoded twice. The other arguments go out unchanged in the order alias, token,
        // amount, password, bid.
        ApiClient.execute(ApiClient.create(ApiService.class).createWithdraw(aliasString, tokenString,prciseString, PasswordEncoder.encode(wpdString),bidString),
                new ApiCallback<WithDrawBean>() {
                    @Override
                    public void onNext(WithDrawBean result) {
                        // Both view and reply must be non-null; otherwise the reply is dropped
                        // without any view callback.
                        if (view != null && result != null) {
                            if (result.getCode() == 6007)
                            {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.msg_token_invalid));
                                return;
                            }
                            // Any code other than 6007, including failure codes, reaches
                            // onWithdrawLoaded, which has to check the code itself.
                            view.onWithdrawLoaded(result);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.stop();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            view.refresh();
                            view.stop();
                        }
                    }
                });
    }

    /**
     * Alipay transfer follows the same flow as requestWithdraw but has no bank id. Its reply goes
     * to the same onWithdrawLoaded, so the view cannot tell from the callback which of the two
     * requests answered.
     */
    public void requestAlipayWithdraw(String aliasString, String tokenString, String amountString, String wpdString) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        // The password is encoded here exactly as in requestWithdraw; amountString is sent as
        // given.
        ApiClient.execute(ApiClient.create(ApiService.class).transferWithdraw(aliasString, tokenString, amountString, PasswordEncoder.encode(wpdString)),
                new ApiCallback<WithDrawBean>() {
                    @Override
                    public void onNext(WithDrawBean result) {
                        if (view != null && result != null) {
                            if (result.getCode() == 6007)
                            {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.msg_token_invalid));
                                return;
                            }
                            view.onWithdrawLoaded(result);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.stop();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            view.refresh();
                            view.stop();
                        }
                    }
                });
    }

    /**
     * Queries withdrawal records by orderId and status; both are sent unchanged, and the reply
     * goes to onWithdrawResult.
     */
    public void queryRecords(String aliasString, String tokenString, String orderId, int status) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        ApiClient.execute(ApiClient.create(ApiService.class).queryWithholding(aliasString, tokenString, orderId, status),
                new ApiCallback<WithDrawResultBean>() {

                    @Override
                    public void onNext(WithDrawResultBean result) {
                        if (view != null && result != null) {
                            if (result.getCode() == 6007)
                            {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.msg_token_invalid));
                                return;
                            }
                            view.onWithdrawResult(result);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.stop();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            view.refresh();
                            view.stop();
                        }
                    }
                });
    }

    /**
     * Loads the user's bank cards using alias and token from UserInfoPrefs rather than parameters,
     * unlike the other requests in this class.
     */
    public void loadBankList() {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.execute(ApiClient.create(ApiService.class).getBankCardList(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken()),
                new ApiCallback<BankListBean>() {

                    @Override
                    public void onNext(BankListBean result) {
                        if (view != null && result != null) {
                            if (result.getCode() == 6007)
                            {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.msg_token_invalid));
                                return;
                            }
                            // Reached only for a non-null reply whose code is not 6007; failure
                            // codes still arrive here.
                            view.onBankListLoaded(result);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.stop();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            view.refresh();
                            view.stop();
                        }
                    }
                });
    }
}
