/*
 * Sends three account requests through ApiClient and routes each reply to one MessageCodeView
 * callback. Each method first calls release on the view, then builds the ApiService proxy and
 * executes a single call. In every callback, onNext hands a non-null result to the view,
 * onComplete calls stop, and onError calls refresh and then stop. sendCode and sendSmsCode show
 * the notLogin_text toast instead of the view callback when the result code is 6007, while
 * checkCode passes every non-null result through.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.MessageCodeBean;
import com.norlarix.pinpintan.view.MessageCodeView;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.model.ApiResult;

public class MessagePresenter {

    /**
     * The one view that every callback reports to, set only by the constructor; the release,
     * completion and error steps test it for null before using it.
     */
    private MessageCodeView view;

    public MessagePresenter(MessageCodeView view) {
        this.view = view;
    }

    /**
     * Sends both password strings with the token to setPass; any non-null reply whose code is not
     * 6007 goes to showMessageError, whatever its code, so the view decides from the result
     * itself.
     */
    public void sendCode(String newPass,String surePass,String token) {
        if (view != null) {
            // release runs before the request is built, and there is no network check here, so the
            // request is sent even when offline.
            view.release();
        }
        ApiClient.execute(ApiClient.create(ApiService.class).setPass(newPass,surePass,token), new ApiClient.ApiCallback<ApiResult>() {
            @Override
            public void onNext(ApiResult result) {
                if(result != null){
                    if(result.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.notLogin_text));
                        return;
                    }
                    view.showMessageError(result);
                }
            }

            @Override
            public void onComplete() {
                if(view != null){
                    view.stop();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view != null){
                    view.refresh();
                    view.stop();
                }
            }
        });
    }

    /**
     * payPass is sent as an int with the username and password to passVerify, and the reply, typed
     * as MessageCodeBean, reaches showMessageCode unless its code is 6007.
     */
    public void sendSmsCode(String username,String password,int payPass) {
        if (view != null) {
            view.release();
        }
        ApiClient.execute(ApiClient.create(ApiService.class).passVerify(username,password,payPass), new ApiClient.ApiCallback<MessageCodeBean>() {
            @Override
            public void onNext(MessageCodeBean result) {
                if(result != null){
                    if(result.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.notLogin_text));
                        return;
                    }
                    view.showMessageCode(result);
                }
            }

            @Override
            public void onComplete() {
                if(view != null){
                    view.stop();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view != null){
                    view.refresh();
                    view.stop();
                }
            }
        });
    }

    public void checkCode(String username,String password,String token) {
        if (view != null) {
            view.release();
        }
        ApiClient.execute(ApiClient.create(ApiService.class).forgetPass(username,password,token), new ApiClient.ApiCallback<ApiResult>() {
            @Override
            public void onNext(ApiResult result) {
                // There is no 6007 check here, so a non-null reply with that code still reaches
                // showVerifyError.
                if(result != null){
                    view.showVerifyError(result);
                }
            }

            @Override
            public void onComplete() {
                if(view != null){
                    view.stop();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view != null){
                    view.refresh();
                    view.stop();
                }
            }
        });
    }
}
