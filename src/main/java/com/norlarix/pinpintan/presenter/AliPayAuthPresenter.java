/*
 * Fetches the signed-in user's wallet balance and Alipay binding info, and submits a new Alipay
 * binding, handing each server reply to the AliPayAuthCallback given at construction. All three
 * public methods follow one path. If the view reports no network, they stop with
 * load(ERROR_FAILED, ...). Otherwise they build an ApiService request from the alias and token
 * stored in UserInfoPrefs and run it through ApiClient.execute, routing onNext, onComplete and
 * onError back to the view. A reply code of 6007 raises the session_error toast and is not
 * forwarded, and loading is hidden on both completion and error.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.wallet.ALiAuthBean;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.norlarix.pinpintan.view.AliPayAuthCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

/**
 * 支付宝认证 业务处理层
 */
public class AliPayAuthPresenter {

    /**
     * The single view every reply is reported to. Null is accepted here: the network check and the
     * onComplete and onError handlers test for it before use.
     */
    private final AliPayAuthCallback walletView;

    public AliPayAuthPresenter(AliPayAuthCallback walletView) {
        this.walletView = walletView;
    }

    //加载用户余额
    public void loadBalance() {
        // The network type is only consulted when a view exists. With NET_DISABLED no request is
        // built, and the view gets ERROR_FAILED with a network-error message instead.
        if (walletView != null && walletView.getNetworkType() == NetworkType.NET_DISABLED) {
            walletView.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        // Alias and token are read from UserInfoPrefs at call time, not at construction, so the
        // request carries whatever session is stored at the moment of the call.
        ApiClient.execute(ApiClient.create(ApiService.class).getWalletAccount(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken()),
                new ApiClient.ApiCallback<UserBalanceBean>() {
                    @Override
                    public void onNext(UserBalanceBean bean) {
                        // A null reply is dropped, and the view hears nothing until onComplete
                        // hides loading.
                        if (bean != null) {
                            // Code 6007 is treated as a bad session. A toast built from the
                            // session_error string is shown, the bean never reaches
                            // onAliBalanceLoaded, and onComplete still hides loading.
                            if (bean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.session_error));
                                return;
                            }
                            walletView.onAliBalanceLoaded(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (walletView != null) {
                            walletView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Transport failure: the view shows its error state and then hides
                        // loading, since no reply will arrive.
                        if (walletView != null) {
                            walletView.showError();
                            walletView.hideLoading();
                        }
                    }
                });
    }

    //加载支付宝认证
    public void loadAliAuth() {
        // Same offline short-circuit as loadBalance; nothing is sent while the view reports
        // NET_DISABLED.
        if (walletView != null && walletView.getNetworkType() == NetworkType.NET_DISABLED) {
            walletView.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        // Reads the Alipay binding info for the stored alias and token; the reply type is
        // ALiAuthBean rather than the balance bean.
        ApiClient.execute(ApiClient.create(ApiService.class).getAliAuthInfo(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken()),
                new ApiClient.ApiCallback<ALiAuthBean>() {
                    @Override
                    public void onNext(ALiAuthBean bean) {
                        if (bean != null) {
                            // As in loadBalance, a 6007 reply only shows the session toast and
                            // skips onAliAuthLoaded.
                            if (bean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.session_error));
                                return;
                            }
                            walletView.onAliAuthLoaded(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (walletView != null) {
                            walletView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (walletView != null) {
                            walletView.showError();
                            walletView.hideLoading();
                        }
                    }
                });
    }

    //绑定支付宝账户
    public void submitAliAuth(String alipayId, String name) {
        // Offline check comes before any use of the arguments, so alipayId and name are not looked
        // at when there is no network.
        if (walletView != null && walletView.getNetworkType() == NetworkType.NET_DISABLED) {
            walletView.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        // The account id and name are sent as given, alongside the stored alias and token, with no
        // local validation or trimming.
        ApiClient.execute(ApiClient.create(ApiService.class).aliAuth(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), alipayId, name),
                new ApiClient.ApiCallback<ApiResult>() {
                    @Override
                    public void onNext(ApiResult bean) {
                        if (bean != null) {
                            if (bean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.session_error));
                                return;
                            }
                            // Every non-null reply other than 6007, success or not, goes to
                            // onAliAuthFailed; the view has to read the code to tell the outcome.
                            walletView.onAliAuthFailed(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (walletView != null) {
                            walletView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On a failed request the view shows the error state and then hides
                        // loading.
                        if (walletView != null) {
                            walletView.showError();
                            walletView.hideLoading();
                        }
                    }
                });
    }
}
