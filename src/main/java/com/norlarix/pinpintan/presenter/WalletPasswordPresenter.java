/*
 * Runs three requests for a PasswordCallback. Each one sends the alias and token from
 * UserInfoPrefs, plus the result of PasswordEncoder.encode applied to the entered value instead of
 * the raw value. As in the other presenters, NET_DISABLED stops the call with onFailed, code 6007
 * goes to reLogin, and any other reply goes to the view. resetPassword and setPayPassword send
 * their replies to onPasswordCheckFailed, and on error they first pass the throwable's message to
 * onPasswordResult. checkPassword alone uses a CheckPasswordBean reply and onPasswordChecked.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.wallet.CheckPasswordBean;
import com.norlarix.pinpintan.view.PasswordCallback;
import com.norlarix.pinpintan.util.encrypt.PasswordEncoder;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

public class WalletPasswordPresenter {

    /**
     * The network check and the completion and error paths allow null, but the onNext handlers
     * call it directly.
     */
    private PasswordCallback view;

    public WalletPasswordPresenter(PasswordCallback callback){
        this.view = callback;
    }

    /**
     * The only caller input sent is res, after encoding, to unAuthAliPay. Any reply other than
     * 6007 goes to onPasswordCheckFailed.
     */
    public void resetPassword(String res){
        if(null != view && view.getNetworkType() == NetworkType.NET_DISABLED){
            view.onFailed(ResultCode.ERROR_FAILED , "网络异常");
            return;
        }

        // encode runs as the request is built, before execute, so it is applied even if the
        // request later fails.
        ApiClient.execute(ApiClient.create(ApiService.class).unAuthAliPay(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), PasswordEncoder.encode(res)), new ApiClient.ApiCallback<ApiResult>() {
            @Override
            public void onNext(ApiResult value) {
                if(null != value){
                   if(value.getCode() == 6007){
                       TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.token_failed));
                       return;
                   }
                    view.onPasswordCheckFailed(value);
                }
            }

            @Override
            public void onComplete() {
                if(null != view){
                    view.onRequestFinished();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(null != view){
                    // e.getMessage() may be null for a throwable created without a message. It is
                    // passed to onPasswordResult before the usual error and finished callbacks.
                    view.onPasswordResult(e.getMessage());
                    view.onRequestError();
                    view.onRequestFinished();
                }
            }
        });
    }

    /**
     * The reply is typed as CheckPasswordBean. Unlike the other two methods, an error here calls
     * only onRequestError and onRequestFinished and sends no message to onPasswordResult.
     */
    public void checkPassword(String res){
        if(null != view && view.getNetworkType() == NetworkType.NET_DISABLED){
            view.onFailed(ResultCode.ERROR_FAILED , "网络异常");
            return;
        }
        ApiClient.execute(ApiClient.create(ApiService.class).validatePayPwd(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), PasswordEncoder.encode(res)), new ApiClient.ApiCallback<CheckPasswordBean>() {
            @Override
            public void onNext(CheckPasswordBean value) {
                if(null != value){
                    if(value.getCode() == 6007){
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.token_failed));
                        return;
                    }
                    view.onPasswordChecked(value);
                }
            }

            @Override
            public void onComplete() {
                if(null != view){
                    view.onRequestFinished();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(null != view){
                    view.onRequestError();
                    view.onRequestFinished();
                }
            }
        });
    }

    /**
     * res is encoded before it is sent, but phone is sent as given. Replies and errors are handled
     * the same way as in resetPassword.
     */
    public void setPayPassword(String res, String phone){
        if(null != view && view.getNetworkType() == NetworkType.NET_DISABLED){
            view.onFailed(ResultCode.ERROR_FAILED , "网络异常");
            return;
        }

        ApiClient.execute(ApiClient.create(ApiService.class).unbindBankCard(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), PasswordEncoder.encode(res), phone), new ApiClient.ApiCallback<ApiResult>() {
            @Override
            public void onNext(ApiResult value) {
                if(null != value){
                    if(value.getCode() == 6007){
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.token_failed));
                        return;
                    }
                    view.onPasswordCheckFailed(value);
                }
            }

            @Override
            public void onComplete() {
                if(null != view){
                    view.onRequestFinished();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(null != view){
                    // The message is passed on before onRequestFinished, so the view has it by the
                    // time the request is marked finished.
                    view.onPasswordResult(e.getMessage());
                    view.onRequestError();
                    view.onRequestFinished();
                }
            }
        });
    }
}
