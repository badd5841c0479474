/*
 * Handles wallet calls for a TransferCallback: querying a transfer's result by order number,
 * loading a contact's details, loading the user's balance with the stored credentials, and
 * creating a transfer or recharge from a parameter map. Each method first reports ERROR_FAILED
 * through load and returns when the view is NET_DISABLED. The transfer query and the create call
 * also call release on the view before sending, after that check. Responses with code 6007 only
 * show the token_refresh toast, and others go to a dedicated view method. Stop follows completion,
 * and refresh then stop follows errors.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.FriendInfoBean;
import com.norlarix.pinpintan.model.TransferResultBean;
import com.norlarix.pinpintan.model.wallet.RechargeBean;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.norlarix.pinpintan.util.encrypt.PasswordEncoder;
import com.norlarix.pinpintan.view.TransferCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

import java.util.HashMap;
import java.util.Map;

public class WalletPresenter4 {

    /**
     * The one callback used by all four methods; it is set only in the constructor.
     */
    private TransferCallback view;

    public WalletPresenter4(TransferCallback view) {
        this.view = view;
    }

    /**
     * 查询转账结果
     *
     * @param alias
     * @param token
     * @param orderNo
     */
    public void transferFunds(String alias, String token, String orderNo) {

        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        // release runs only after the offline check passes, so an offline attempt never calls it;
        // only this method and recharge call it.
        if (view != null)
            view.release();

        // Sends queryTransferResult for orderNo; this call reads a transfer's result and creates
        // nothing.
        ApiClient.execute(ApiClient.create(ApiService.class).queryTransferResult(alias, token, orderNo),
                new ApiClient.ApiCallback<TransferResultBean>() {
                    @Override
                    public void onNext(TransferResultBean bean) {
                        if (bean != null) {
                            if (bean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.token_refresh));
                                return;
                            }

                            // Responses with any code other than 6007 reach onTransferResult
                            // whatever that code is.
                            view.onTransferResult(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.stop();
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
     * 获取联系人信息
     *
     * @param alias
     * @param token
     * @param targetId
     */
    public void loadFriendInfo(String alias, String token, String targetId) {

        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        // targetId is sent as the user id for getFriendDetailByUserId, and the result goes to
        // onFriendInfoLoaded.
        ApiClient.execute(ApiClient.create(ApiService.class).getFriendDetailByUserId(alias, token, targetId),
                new ApiClient.ApiCallback<FriendInfoBean>() {
                    @Override
                    public void onNext(FriendInfoBean bean) {
                        if (bean != null) {
                            if (bean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.token_refresh));
                                return;
                            }

                            view.onFriendInfoLoaded(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.stop();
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
     * 获取用户钱包余额
     */
    public void loadUserBalance() {

        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        // Unlike the other methods, the balance call takes no parameters; it reads alias and token
        // from UserInfoPrefs when invoked.
        ApiClient.execute(ApiClient.create(ApiService.class).getWalletAccount(
                UserInfoPrefs.getAlias(), UserInfoPrefs.getToken()),
                new ApiClient.ApiCallback<UserBalanceBean>() {
                    @Override
                    public void onNext(UserBalanceBean bean) {
                        if (bean != null) {
                            if (bean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.token_refresh));
                                return;
                            }

                            view.onUserBalanceLoaded(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.stop();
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
     * 提交转账 充值
     *
     * @param alias
     * @param token
     * @param amount
     * @param gp
     * @param receiveId
     * @param orderId
     * @param remark
     * @param payPsw
     * @param payType
     * @param cardToken
     * @param payCode
     */
    public void recharge(String alias, String token, String amount, String gp, String receiveId,
                         String orderId, String remark, String payPsw, int payType,
                         String cardToken, int payCode) {

        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        if (view != null)
            view.release();

        // The request body is a map keyed by field name. amount and gp stay strings, while payType
        // and payCode are boxed as Integer.
        Map<String, Object> map = new HashMap<>();
        map.put("alias", alias);
        map.put("token", token);
        map.put("amount", amount);
        map.put("gp", gp);
        // receiveId is sent under receivedId and orderId under receivedIds, so these two keys
        // differ by one letter and carry different arguments.
        map.put("receivedId", receiveId);
        map.put("receivedIds", orderId);
        map.put("remark", remark);
        // Only the encoded password is put in the map; the raw payPsw is not sent.
        map.put("payPassword", PasswordEncoder.encode(payPsw));
        map.put("payType", payType);
        // HashMap accepts null values, so a null cardToken still produces a cardToken entry.
        map.put("cardToken", cardToken);
        map.put("payCode", payCode);

        // createTransfer takes the map as its only argument, so alias and token travel inside it
        // rather than as separate parameters.
        ApiClient.execute(ApiClient.create(ApiService.class).createTransfer(map),
                new ApiClient.ApiCallback<RechargeBean>() {
                    @Override
                    public void onNext(RechargeBean bean) {
                        if (bean != null) {
                            if (bean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.token_refresh));
                                return;
                            }

                            // The create response goes to onRechargeResult, which is separate from
                            // onTransferResult; only the query in transferFunds uses
                            // onTransferResult.
                            view.onRechargeResult(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.stop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed create shows no error detail; the view only sees refresh and
                        // stop.
                        if (view != null) {
                            view.refresh();
                            view.stop();
                        }
                    }
                });
    }
}
