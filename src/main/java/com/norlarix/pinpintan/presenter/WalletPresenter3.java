/*
 * Reads the wallet balance and creates a red packet, with each reply going to a BalanceView. The
 * balance request takes its alias and token from UserInfoPrefs, while the red-packet request takes
 * them as arguments and sends a map of fields with the pay password passed through
 * PasswordEncoder. Both check the view's network type first and show an ERROR_FAILED load instead
 * of sending when it is disabled. A non-null reply with code 6007 shows the toast_kick_out toast.
 * Other non-null replies reach the view, which is stopped on completion or refreshed and stopped
 * on failure.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.wallet.RechargeBean;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.norlarix.pinpintan.view.BalanceView;
import com.norlarix.pinpintan.util.encrypt.PasswordEncoder;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

import java.util.HashMap;
import java.util.Map;

public class WalletPresenter3 {

    /**
     * The View.
     */
    private BalanceView view;

    /**
     * Instantiates a new Wallet presenter.
     *
     * @param view the view
     */
    public WalletPresenter3(BalanceView view) {
        this.view = view;
    }

    /**
     * Load balance.
     */
    public void loadBalance() {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
        } else {
            // The reply is read as a UserBalanceBean and, unless its code is 6007, handed whole to
            // showUserBalance.
            ApiClient.execute(ApiClient.create(ApiService.class).getWalletAccount(UserInfoPrefs.getAlias(),
                    UserInfoPrefs.getToken()), new ApiClient.ApiCallback<UserBalanceBean>() {
                @Override
                public void onNext(UserBalanceBean result) {
                    if (result != null) {
                        if (result.getCode() == 6007) {
                            TanApplication.getInstance().showToast(TanApplication.getInstance()
                                    .getString(R.string.toast_kick_out));
                        } else {
                            view.showUserBalance(result);
                        }
                    }
                }

                @Override
                public void onComplete() {
                    if (view != null) {
                        view.stop();
                    }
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

    /**
     * Send red packet.
     *
     * @param alias          the alias
     * @param token          the token
     * @param type           the packet type
     * @param count          the packet count
     * @param money          the single amount
     * @param moneyListStr   the amount
     * @param gp             the gp
     * @param from           the received id
     * @param to             the received ids
     * @param shouIdString   the remark
     * @param statuses       the pay password, encoded before sending
     * @param payCode        the pay type
     * @param payWeChatToken the card token
     * @param payWeChat      the red cover type
     * @param from1          the pay code
     */
    public void sendRedPacket(String alias, String token, int type, int count, String money,
                              String moneyListStr, String gp, String from, String to, String
                                      shouIdString, String statuses, int payCode, String
                                      payWeChatToken, int payWeChat, int from1) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
        } else {
            // release is called only after the network check passes and before the map is built.
            // With the network disabled the view shows the error instead and release is never
            // called.
            if (view != null) {
                view.release();
            }
            Map<String, Object> params = new HashMap<>();
            params.put("alias", alias);
            params.put("token", token);
            params.put("packetType", type);
            params.put("packetCount", count);
            // money and moneyListStr are sent as the strings given, with no parsing or range
            // check, so "10.00" goes out as "10.00".
            params.put("singleAmount", money);
            params.put("amount", moneyListStr);
            params.put("gp", gp);
            // from is sent under receivedId and to under receivedIds, next to the raw gp value.
            params.put("receivedId", from);
            params.put("receivedIds", to);
            params.put("remark", shouIdString);
            // Only the encoded form of statuses is put in the map, and the raw value is not sent.
            params.put("payPassword", PasswordEncoder.encode(statuses));
            // The int arguments are sent under other key names: payCode as payType, payWeChat as
            // redCoverType and from1 as payCode.
            params.put("payType", payCode);
            params.put("cardToken", payWeChatToken);
            params.put("redCoverType", payWeChat);
            params.put("payCode", from1);
            // The reply is parsed as a RechargeBean rather than a plain ApiResult.
            ApiClient.execute(ApiClient.create(ApiService.class).createRedPacket(params), new ApiClient.ApiCallback<RechargeBean>() {
                @Override
                public void onNext(RechargeBean result) {
                    if (result != null) {
                        if (result.getCode() == 6007) {
                            TanApplication.getInstance().showToast(TanApplication.getInstance()
                                    .getString(R.string.toast_kick_out));
                        } else {
                            // showRechargeSubmitted gets the whole bean for every code except
                            // 6007, so it reads the code itself.
                            view.showRechargeSubmitted(result);
                        }
                    }
                }

                @Override
                public void onComplete() {
                    if (view != null) {
                        view.stop();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // On failure no result reaches the view; it is refreshed and then stopped.
                    if (view != null) {
                        view.refresh();
                        view.stop();
                    }
                }
            });
        }
    }

}
