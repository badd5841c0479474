/*
 * Fetches the wallet balance of the stored user and hands it to the view. An offline network type
 * makes it report ERROR_FAILED and return before sending. Otherwise the alias and token are read
 * from UserInfoPrefs at call time, so they must already be saved. A reply with code 6007 only
 * shows a toast. Any other non-null reply goes to onBalanceLoaded, and completion or failure hides
 * the loading state, with failure also calling showError.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.norlarix.pinpintan.view.BalanceCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

/**
 * 余额 业务处理层
 */
public class BalancePresenter2 {

    /**
     * The view is final, but may still be null; only onNext calls it without a null check.
     */
    private final BalanceCallback balanceView;

    public BalancePresenter2(BalanceCallback balanceView) {
        this.balanceView = balanceView;
    }

    //加载用户余额
    public void loadBalance() {
        // Returning here means no request is sent and no callback runs, so hideLoading is never
        // called on this path; the view's load must end any spinner it started.
        if (balanceView != null && balanceView.getNetworkType() == NetworkType.NET_DISABLED) {
            balanceView.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.execute(ApiClient.create(ApiService.class).getWalletAccount(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken()),
                new ApiClient.ApiCallback<UserBalanceBean>() {
                    @Override
                    public void onNext(UserBalanceBean bean) {
                        if (bean != null) {
                            // Session-expired code 6007 shows a toast and gives the view no
                            // balance, so the view keeps any earlier value.
                            if (bean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.session_error));
                                return;
                            }
                            balanceView.onBalanceLoaded(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (balanceView != null) {
                            balanceView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (balanceView != null) {
                            balanceView.showError();
                            balanceView.hideLoading();
                        }
                    }
                });
    }
}
