/*
 * Fetches the signed-in user's bank card list for withdrawal and hands it to a BankListView.
 * loadBankList is the only entry point. It first checks the view's network state, then sends the
 * request with the alias and token read from UserInfoPrefs at call time. The callback routes the
 * response, the completion or the error back to the same view.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.norlarix.pinpintan.view.BankListView;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;

public class BankListPresenter {

    private BankListView view;

    public BankListPresenter(BankListView v) {
        this.view = v;
    }

    /**
     * 获取提现银行卡列表
     */

    public void loadBankList() {
        // With no network, the view gets ERROR_FAILED and no request is made. A null view skips
        // this check, so the request still goes out.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.execute(ApiClient.create(ApiService.class)
                        .getBankCardList(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken()),
                new ApiClient.ApiCallback<BankListBean>() {
                    @Override
                    public void onNext(BankListBean bankListBean) {
                        if (bankListBean != null) {
                            // A code of 6007 shows the account_in_other toast and returns without
                            // showing the list. Any other code, non-zero ones included, reaches
                            // showBankList.
                            if (bankListBean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.account_in_other));
                                return;
                            }
                            view.showBankList(bankListBean);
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
                            // On error the view is refreshed and then stopped. A normal finish
                            // only calls stop.
                            view.refresh();
                            view.stop();
                        }
                    }
                });
    }


}
