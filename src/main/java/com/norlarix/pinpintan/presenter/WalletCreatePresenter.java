/*
 * Sends a wallet creation request for WalletCreateView. Every field comes from the caller,
 * including the user id, signatures, timestamp and SMS code, rather than from stored credentials.
 * It follows the same offline check, 6007 re-login handling and stop-on-finish pattern as the bank
 * and about-us presenters.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.wallet.WalletCreateBean;
import com.norlarix.pinpintan.view.WalletCreateView;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

public class WalletCreatePresenter {

    private WalletCreateView view;

    public WalletCreatePresenter(WalletCreateView view) {
        this.view = view;
    }

    public void createWallet(String userId, String userSign, String timestamp, String sign, String
            smsCode, String balance, String consumeCount, String memberType) {
        // Offline, the request is never made and the view gets ERROR_FAILED with a network message
        // instead of a stop call.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.execute(ApiClient.create(ApiService.class).createWallet(userId, userSign, timestamp, sign, smsCode, balance, consumeCount, memberType), new ApiClient.ApiCallback<WalletCreateBean>() {

            @Override
            public void onNext(WalletCreateBean bean) {
                if (bean != null) {
                    // A 6007 code sends the app to re-login and skips showWalletCreated.
                    if (bean.getCode() == 6007) {
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.token_error));
                        return;
                    }
                    view.showWalletCreated(bean);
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
                // Errors ask the view to refresh before it leaves the loading state.
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }
        });
    }
}
