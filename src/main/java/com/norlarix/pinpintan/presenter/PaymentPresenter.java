/*
 * Loads payment data for a PaymentCallback view and submits payment orders: whether Alipay should
 * be shown, the address list, the bank card list, a goods order and a recharge order. Each method
 * checks the view's network type first and reports ERROR_FAILED with a fixed message when it is
 * NET_DISABLED. A non-null reply with code 6007 calls reLogin, and any other reply goes to the
 * view. Errors lead to refresh and stop, and completion leads to stop. Credentials come from
 * UserInfoPrefs in three of the methods, from the caller in submitRecharge, and from the params
 * map in loadAddressList.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.blind.AddressListBean;
import com.norlarix.pinpintan.model.blind.GoodsPayBean;
import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.norlarix.pinpintan.model.wallet.RechargeBean;
import com.norlarix.pinpintan.model.wallet.ShowALiPayBean;
import com.norlarix.pinpintan.view.PaymentCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

import java.util.HashMap;
import java.util.Map;

public class PaymentPresenter {

    /**
     * The view is fixed by the constructor, and every request here reports to it.
     */
    private PaymentCallback view;

    public PaymentPresenter(PaymentCallback view) {
        this.view = view;
    }

    /**
     * 加载支付宝支付信息
     */
    public void loadAliPayInfo() {
        // The network check is skipped when the view is null, and the request then still goes out.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
            return;
        }

        // Only the stored alias and token are sent. The reply tells the view whether to show
        // Alipay.
        ApiClient.execute(ApiClient.create(ApiService.class)
                        .isUseAlipaySwitch(UserInfoPrefs.getAlias(),
                                UserInfoPrefs.getToken()),
                new ApiClient.ApiCallback<ShowALiPayBean>() {
            @Override
            public void onNext(ShowALiPayBean showALiPayBean) {
                if (showALiPayBean != null) {
                    // Code 6007 calls reLogin with the let_go_to_log_in string and bypasses
                    // onAliPayShown.
                    if (showALiPayBean.getCode() == 6007) {
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.let_go_to_log_in));
                    } else {
                        view.onAliPayShown(showALiPayBean);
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
     * 加载地址列表
     */
    public void loadAddressList(Map<String, Object> params) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
            return;
        }

        // params is passed as given. This method adds nothing to it, not even the stored alias and
        // token that createGoodsOrder puts into its own map.
        ApiClient.execute(ApiClient.create(ApiService.class)
                        .getAddressList(params),
                new ApiClient.ApiCallback<AddressListBean>() {
            @Override
            public void onNext(AddressListBean addressListBean) {
                if (addressListBean != null) {
                    if (addressListBean.getCode() == 6007) {
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.let_go_to_log_in));
                    } else {
                        // Any code other than 6007 reaches onAddressListLoaded unchanged.
                        view.onAddressListLoaded(addressListBean);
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
     * 加载银行卡列表
     */
    public void loadBankList() {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
            return;
        }

        // The bank card list is keyed only by the stored alias and token.
        ApiClient.execute(ApiClient.create(ApiService.class)
                        .getBankCardList(UserInfoPrefs.getAlias(),
                                UserInfoPrefs.getToken()),
                new ApiClient.ApiCallback<BankListBean>() {
            @Override
            public void onNext(BankListBean bankListBean) {
                if (bankListBean != null) {
                    if (bankListBean.getCode() == 6007) {
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.let_go_to_log_in));
                    } else {
                        view.onBankListLoaded(bankListBean);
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
     * 创建商品订单
     */
    public void createGoodsOrder(int addressId, int goodsId, int num, String units, int money) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
            return;
        }

        // The form is built by hand. For addressId 3, goodsId 12, num 2, units "box" and money
        // 500, the map holds seven entries: alias, token, address_id=3, goods_id=12, num=2,
        // units=box and money=500.
        Map<String, Object> map = new HashMap<>();
        map.put("alias", UserInfoPrefs.getAlias());
        map.put("token", UserInfoPrefs.getToken());
        map.put("address_id", addressId);
        map.put("goods_id", goodsId);
        map.put("num", num);
        map.put("units", units);
        map.put("money", money);
        // payGoods receives the whole map as one argument, so these keys are the request's field
        // names.
        ApiClient.execute(ApiClient.create(ApiService.class).payGoods(map),
                new ApiClient.ApiCallback<GoodsPayBean>() {
            @Override
            public void onNext(GoodsPayBean goodsPayBean) {
                if (goodsPayBean != null) {
                    if (goodsPayBean.getCode() == 6007) {
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.let_go_to_log_in));
                    } else {
                        // A non-6007 reply, whatever its other code, is handed to
                        // onGoodsPayResult.
                        view.onGoodsPayResult(goodsPayBean);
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
     * 提交充值订单
     */
    public void submitRecharge(String alias, String token, String bankCardId, String bankCardNo,
                               int type, int money, String company, String remark) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
            return;
        }

        // alias and token come from the caller rather than from UserInfoPrefs. All eight arguments
        // are passed in declaration order.
        ApiClient.execute(ApiClient.create(ApiService.class)
                        .createRechargeOrder(alias, token, bankCardId, bankCardNo, type, money, company, remark),
                new ApiClient.ApiCallback<RechargeBean>() {
            @Override
            public void onNext(RechargeBean rechargeBean) {
                // This handler returns early when the view is null, so in that case neither
                // reLogin nor the view call runs. It is the only onNext here with that order.
                if (view == null || rechargeBean == null) {
                    return;
                }
                if (rechargeBean.getCode() == 6007) {
                    TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.let_go_to_log_in));
                } else {
                    // Replies with any code but 6007 arrive at onRechargeSubmitted.
                    view.onRechargeSubmitted(rechargeBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // A failed recharge request gives the view refresh and then stop.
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
