/*
 * Submits and loads real-name verification data and changes the verified phone, reporting each
 * reply to the VerifiedCallback given at construction. Every method returns early with
 * ERROR_FAILED while the view reports no network, and otherwise runs an ApiService request through
 * ApiClient.execute. A reply with code 6007 raises the session_error toast and is not forwarded;
 * any other non-null reply reaches the view. verifyRealName differs from the other two in also
 * calling onVerifyReset when its request completes.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.wallet.VerifiedBean;
import com.norlarix.pinpintan.view.VerifiedCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

/**
 * 实名认证 业务处理层
 */
public class RealNamePresenter {

    /**
     * Set only by the constructor; null is tolerated by the network checks and by the onComplete
     * and onError handlers.
     */
    private VerifiedCallback realNameView;

    public RealNamePresenter(VerifiedCallback realNameView) {
        this.realNameView = realNameView;
    }

    //提交实名信息
    public void submitRealName(String realName, String idCard, String messageCodeId, String messageCode, String messageCodePhone) {
        // While NET_DISABLED, the view gets ERROR_FAILED and nothing is sent.
        if (realNameView != null && realNameView.getNetworkType() == NetworkType.NET_DISABLED) {
            realNameView.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        // Name, ID card number, code id, code and phone are passed as given. This request carries
        // no alias or token.
        ApiClient.execute(ApiClient.create(ApiService.class).realNameAuth(realName, idCard, messageCodeId, messageCode, messageCodePhone),
                new ApiClient.ApiCallback<ApiResult>() {
                    @Override
                    public void onNext(ApiResult bean) {
                        if (bean != null) {
                            // Code 6007 shows the session toast and the view is not told;
                            // onComplete still hides loading.
                            if (bean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.session_error));
                                return;
                            }
                            // Every other non-null reply, success or not, goes to
                            // onVerifySubmitFailed, and the view reads the code to tell the
                            // outcome.
                            realNameView.onVerifySubmitFailed(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (realNameView != null) {
                            realNameView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (realNameView != null) {
                            realNameView.showError();
                            realNameView.hideLoading();
                        }
                    }
                });
    }

    //加载实名信息
    public void getVerifiedInfo(String userAlias, String userToken) {
        // Same offline short-circuit as submitRealName.
        if (realNameView != null && realNameView.getNetworkType() == NetworkType.NET_DISABLED) {
            realNameView.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        // Alias and token come from the caller rather than UserInfoPrefs.
        ApiClient.execute(ApiClient.create(ApiService.class).getWalletAuthInfo(userAlias, userToken),
                new ApiClient.ApiCallback<VerifiedBean>() {
                    @Override
                    public void onNext(VerifiedBean bean) {
                        if (bean != null) {
                            if (bean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.session_error));
                                return;
                            }
                            // Only non-6007 replies reach onVerifiedLoaded.
                            realNameView.onVerifiedLoaded(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (realNameView != null) {
                            realNameView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (realNameView != null) {
                            realNameView.showError();
                            realNameView.hideLoading();
                        }
                    }
                });
    }

    //提交
    public void verifyRealName(String userAlias, String userToken, String messageCodeId, String messageCode, String messageCodePhone) {
        // Same offline guard; nothing is sent while NET_DISABLED.
        if (realNameView != null && realNameView.getNetworkType() == NetworkType.NET_DISABLED) {
            realNameView.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        // The phone-change request is sent the alias, token, code id and code, and the reply is
        // typed as VerifiedBean.
        ApiClient.execute(ApiClient.create(ApiService.class).changeVerifiedPhone(userAlias, userToken, messageCodeId, messageCode),
                new ApiClient.ApiCallback<VerifiedBean>() {
                    @Override
                    public void onNext(VerifiedBean bean) {
                        if (bean != null) {
                            if (bean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.session_error));
                                return;
                            }
                            // The reply goes to the same onVerifySubmitFailed used by
                            // submitRealName, unless it carries 6007.
                            realNameView.onVerifySubmitFailed(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (realNameView != null) {
                            // onVerifyReset runs before hideLoading on normal completion,
                            // including after a 6007 toast. It is not called on the error path.
                            realNameView.onVerifyReset();
                            realNameView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On a failed request only the error state and hideLoading are applied,
                        // and onVerifyReset is skipped.
                        if (realNameView != null) {
                            realNameView.showError();
                            realNameView.hideLoading();
                        }
                    }
                });
    }
}
