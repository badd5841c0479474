/*
 * Loads the wallet balance and places blind-box orders paid with a payment password, reporting
 * both to a BlindView. Each method reads alias and token from UserInfoPrefs at call time and
 * follows the same flow: a network precheck, the request, a 6007 toast, a view update, then stop
 * on completion or refresh plus stop on error. submitBlind also encodes the payment password with
 * PasswordEncoder before sending.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.blind.BlindResultBean;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.norlarix.pinpintan.view.BlindView;
import com.norlarix.pinpintan.util.encrypt.PasswordEncoder;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;

public class WalletPresenter {

    /**
     * Final, unlike the other presenters' view fields, so it always refers to the view given to
     * the constructor. It may still be null, which the null checks in the precheck and the
     * completion callbacks allow for.
     */
    private final BlindView view;

    public WalletPresenter(BlindView v) {
        this.view = v;
    }

    /***
     * 获取用户的账户详情
     */
    public void loadUserBalance() {
        // With NET_DISABLED the view gets ERROR_FAILED and the method returns before any request.
        // A null view lets the request through.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.execute(ApiClient.create(ApiService.class)
                        .getWalletAccount(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken()),
                new ApiClient.ApiCallback<UserBalanceBean>() {
                    @Override
                    public void onNext(UserBalanceBean userAccountBean) {
                        if (userAccountBean != null) {
                            // A 6007 code shows the account_in_other toast and returns, so
                            // showBlindBalance only receives other codes.
                            if (userAccountBean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.account_in_other));
                                return;
                            }
                            view.showBlindBalance(userAccountBean);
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
     * @param id      盲盒类型 id
     * @param pay     支付密码
     * @param count   盲盒个数
     */
    public void submitBlind(int id, String pay, int count) {
        // Same precheck as loadUserBalance. No order is sent while the view reports no network.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        // The payment password is encoded by PasswordEncoder before sending. id and count go
        // through unchanged with no check here, so a count of zero or less reaches the server as
        // is.
        ApiClient.execute(ApiClient.create(ApiService.class)
                        .createGoodsOrder(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), id, PasswordEncoder.encode(pay), count),
                new ApiClient.ApiCallback<BlindResultBean>() {
                    @Override
                    public void onNext(BlindResultBean commonResultBean) {
                        if (commonResultBean != null) {
                            if (commonResultBean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.account_in_other));
                                return;
                            }
                            // Any non-null result other than 6007 goes to showBlindResult,
                            // whatever its code, so the view decides whether the order succeeded.
                            view.showBlindResult(commonResultBean);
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
                            // On failure refresh runs before stop. A normal finish only calls
                            // stop.
                            view.refresh();
                            view.stop();
                        }
                    }
                });
    }

}
