/*
 * Sends a phone verification code and then sets the payment password with that code, both for the
 * user whose alias and token are stored in UserInfoPrefs. sendVerifyCode asks the server for a
 * code and reports it through showVerifyCode. changePassword sends the received code with the new
 * password encoded by PasswordEncoder. Both share the usual flow: a network precheck, a 6007
 * toast, a view update, then stop on completion or refresh and stop on error.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.MessageCodeBean;
import com.norlarix.pinpintan.view.VerifyCodeView;
import com.norlarix.pinpintan.util.encrypt.PasswordEncoder;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserInfoPrefs;

public class VerifyCodePresenter {


    private VerifyCodeView view;

    public VerifyCodePresenter(VerifyCodeView v) {
        this.view = v;
    }

    /**
     * 获取手机动态密码
     */
    public void sendVerifyCode(int sendType) {
        // No network means load receives ERROR_FAILED and no code is requested. A null view skips
        // the check.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        // sendType goes to passVerify unchanged, and its range is not checked here.
        ApiClient.execute(ApiClient.create(ApiService.class).passVerify(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), sendType),
                new ApiClient.ApiCallback<MessageCodeBean>() {
                    @Override
                    public void onNext(MessageCodeBean changePassBean) {
                        if (changePassBean != null) {
                            // A 6007 response shows the account_in_other toast and returns, so
                            // showVerifyCode is not called for it.
                            if (changePassBean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.account_in_other));
                                return;
                            }
                            view.showVerifyCode(changePassBean);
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
     * @param code         接受短信里面的验证码
     * @param payPsssword  设置的新密码
     */
    public void changePassword(String code, String payPsssword) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        // The password is passed through PasswordEncoder.encode before the request is built. The
        // code is sent as given.
        ApiClient.execute(ApiClient.create(ApiService.class).setPayPass(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), code, PasswordEncoder.encode(payPsssword)),//密码的加密传输
                new ApiClient.ApiCallback<ApiResult>() {
                    @Override
                    public void onNext(ApiResult confirmResult) {
                        if (confirmResult != null) {
                            if (confirmResult.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.account_in_other));
                                return;
                            }
                            // Every non-null result other than 6007 goes to showVerifyFailure,
                            // successful ones included, so the view must read the code in
                            // confirmResult to tell success from failure.
                            view.showVerifyFailure(confirmResult);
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
                        // refresh precedes stop on error. onComplete only calls stop.
                        if (view != null) {
                            view.refresh();
                            view.stop();
                        }
                    }
                });
    }


}
