/*
 * Runs the account flows behind the login screens: password and SMS-code login, WeChat
 * authorization, registration, phone binding, verification and reset codes, password reset,
 * session validation, cache clearing and logout. Each flow reports to the LoginCallback supplied
 * at construction. The network methods share one shape: a NET_DISABLED check that reports
 * ERROR_FAILED, an ApiService request run by ApiClient.execute, onNext forwarding a non-null
 * reply, and hideLoading on completion or error. The three paths that can open a session (password
 * login, code login, phone binding) call TanApplication.initUserSession when the reply code is 0.
 * logout wipes local session state before contacting the server and, if that request fails,
 * returns the app to the password login screen.
 */
package com.norlarix.pinpintan.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.global.ActivityStack;
import com.norlarix.pinpintan.model.LoginBean;
import com.norlarix.pinpintan.model.MessageCodeBean;
import com.norlarix.pinpintan.model.VerifyLoginBean;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.view.LoginCallback;
import com.norlarix.pinpintan.service.WebSocketClientService;
import com.norlarix.pinpintan.ui.activity.login.LoginWithPwdActivity;
import com.norlarix.pinpintan.util.StringUtils;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 登录 业务处理层
 */
public class LoginPresenter {

    /**
     * Assigned only by the constructor. Null is tolerated by the network checks and by the
     * onComplete and onError handlers.
     */
    private LoginCallback loginView;

    public LoginPresenter(LoginCallback loginView) {
        this.loginView = loginView;
    }

    //密码登录
    public void loginByPassword(String userPhone, String userPassword, String deviceCode) {
        // Network check runs before any request is built. While NET_DISABLED, the view gets
        // ERROR_FAILED and a network-error message, and nothing is sent.
        if (loginView != null && loginView.getNetworkType() == NetworkType.NET_DISABLED) {
            loginView.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        // Phone, password and device code go to phoneLogin exactly as passed, with no local
        // validation.
        ApiClient.execute(ApiClient.create(ApiService.class).phoneLogin(userPhone, userPassword, deviceCode),
                new ApiClient.ApiCallback<LoginBean>() {
                    @Override
                    public void onNext(LoginBean bean) {
                        if (bean != null) {
                            // The view receives the reply first, whatever its code. Only after
                            // that call returns is the session initialised for code 0, so the view
                            // runs before initUserSession.
                            loginView.onLoginUpdated(bean);
                            if (bean.getCode() == 0) {
                                TanApplication.getInstance().initUserSession();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (loginView != null) {
                            loginView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (loginView != null) {
                            loginView.showError();
                            loginView.hideLoading();
                        }
                    }
                });
    }

    //验证码登录
    public void loginByCode(String messageCodeId, String messageCode) {
        if (loginView != null && loginView.getNetworkType() == NetworkType.NET_DISABLED) {
            loginView.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        // The code-login path uses the wxLogin endpoint with the code id and code. Its reply goes
        // to onRegisterSucceeded rather than onLoginUpdated.
        ApiClient.execute(ApiClient.create(ApiService.class).wxLogin(messageCodeId, messageCode),
                new ApiClient.ApiCallback<LoginBean>() {
                    @Override
                    public void onNext(LoginBean bean) {
                        if (bean != null) {
                            loginView.onRegisterSucceeded(bean);
                            // A code of 0 opens the session, after the view has been told, just as
                            // in loginByPassword.
                            if (bean.getCode() == 0) {
                                TanApplication.getInstance().initUserSession();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (loginView != null) {
                            loginView.hideLoading();
                        }
                    }

                    // Unlike the other request methods, a failure here only hides loading and does
                    // not call showError.
                    @Override
                    public void onError(Throwable throwable) {
                        if (loginView != null) {
                            loginView.hideLoading();
                        }
                    }
                });
    }

    //微信授权
    public void authWeChat(Context context, String deviceId) {
        // The WeChat package is checked by name first. When it is missing the user only sees a
        // toast, and no request is built.
        boolean isAppInstalled = StringUtils.isAppInstalled(context, "com.tencent.mm");//判断微信是否安装
        if (!isAppInstalled) {
            Toast.makeText(context, R.string.txt_hint_tips_not_installed_wx, Toast.LENGTH_SHORT).show();
        } else {
            // A new IWXAPI is created on each call and not kept, with signature checking turned
            // off by the false argument.
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks WeChat for profile access. deviceId travels in state, which
            // WeChat returns with the auth response.
            req.scope = "snsapi_userinfo";
            req.state = deviceId;
            api.sendReq(req);
        }
    }

    //退出登录
    public void logout(String userAlias, String token) {
        // The offline check comes before the local wipe, so an offline logout leaves the stored
        // session untouched.
        if (loginView != null && loginView.getNetworkType() == NetworkType.NET_DISABLED) {
            loginView.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        //停止推送
        JPushInterface.stopPush(TanApplication.getInstance().getApplicationContext());
        //设置为空
        UserInfoPrefs.setAvatar("");
        UserInfoPrefs.setNickName("");
        // Local session data is cleared before the server is contacted, so it stays cleared even
        // if the logout request later fails.
        UserInfoPrefs.setToken("");
        UserInfoPrefs.setAlias("");
        UserInfoPrefs.setLoginType(false);
        UserInfoPrefs.setHavePayPassword(false);
        UserInfoPrefs.setRealName("");
        UserInfoPrefs.setIdCard("");
        UserInfoPrefs.setOpenAccount(false);
        UserInfoPrefs.setHaveAli(false);
        //关闭长链接
        if (TanApplication.getInstance().isSocketConnected()) {
            WebSocketClientService.getInstance().onNetworkStateChanged(true);
        }
        //退出该账号
        new ChatDaoUtil().deleteAccount(userAlias);

        // The request uses the alias and token passed in by the caller, since the copies in
        // UserInfoPrefs have just been cleared.
        ApiClient.execute(ApiClient.create(ApiService.class).logout(userAlias, token),
                new ApiClient.ApiCallback<ApiResult>() {
                    @Override
                    public void onNext(ApiResult bean) {
                        if (bean != null) {
                            // Any non-null reply goes to onVerifyFailed. A code of 0 then stops
                            // push a second time, after the call made before the request.
                            loginView.onVerifyFailed(bean);
                            if (bean.getCode() == 0) {
                                //停止推送
                                JPushInterface.stopPush(TanApplication.getInstance().getApplicationContext());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (loginView != null) {
                            loginView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On transport failure every tracked login activity is finished and the
                        // password login screen is started fresh. An activity started from the
                        // application context needs FLAG_ACTIVITY_NEW_TASK, and CLEAR_TOP removes
                        // activities above an existing instance.
                        if (loginView != null) {
                            loginView.showError();
                            loginView.hideLoading();
                            //出错则清除
                            for (Activity item : ActivityStack.loginActivities) {
                                // Null entries in the stack are skipped rather than finished.
                                if (item != null) {
                                    item.finish();
                                }
                            }
                            Intent backToLogin =
                                    new Intent(TanApplication.getInstance().getApplicationContext(), LoginWithPwdActivity.class);
                            backToLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            TanApplication.getInstance().getApplicationContext().startActivity(backToLogin);
                        }
                    }
                });
    }

    //清除缓存：在服务器退出登录（账号保留），结果由 onLoginFailed 交给页面清理本地数据
    public void clearCache(String userAlias, String token) {
        // Same network guard as logout. This method touches no local prefs, push state, socket or
        // chat data itself.
        if (loginView != null && loginView.getNetworkType() == NetworkType.NET_DISABLED) {
            loginView.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        // Calls the same logout endpoint as logout, but the reply goes to onLoginFailed so the
        // page decides what to clear.
        ApiClient.execute(ApiClient.create(ApiService.class).logout(userAlias, token),
                new ApiClient.ApiCallback<ApiResult>() {
                    @Override
                    public void onNext(ApiResult bean) {
                        // The view is null-checked here as well as the bean.
                        if (bean != null && loginView != null) {
                            loginView.onLoginFailed(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (loginView != null) {
                            loginView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (loginView != null) {
                            loginView.showError();
                            loginView.hideLoading();
                        }
                    }
                });
    }

    //登录验证
    public void verifyLogin() {
        if (loginView != null && loginView.getNetworkType() == NetworkType.NET_DISABLED) {
            loginView.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        // Validates the session stored in UserInfoPrefs, not values passed in, so it checks
        // whatever alias and token are current.
        ApiClient.execute(ApiClient.create(ApiService.class).validateUser(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken()),
                new ApiClient.ApiCallback<VerifyLoginBean>() {
                    @Override
                    public void onNext(VerifyLoginBean bean) {
                        if (bean != null) {
                            // Every non-null VerifyLoginBean is forwarded, whatever its code;
                            // unlike the wallet presenters, 6007 gets no special handling.
                            loginView.onVerifyLoginResult(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (loginView != null) {
                            loginView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (loginView != null) {
                            loginView.showError();
                            loginView.hideLoading();
                        }
                    }
                });
    }

    //发送验证码
    public void sendVerifyCode(String phoneNum, int type) {
        if (loginView != null && loginView.getNetworkType() == NetworkType.NET_DISABLED) {
            loginView.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        // Phone number and type are sent unchanged. The reply goes to onMessageCodeVerified, which
        // is separate from the onMessageCodeSent used by sendResetCode.
        ApiClient.execute(ApiClient.create(ApiService.class).verifyPhoneCode(phoneNum, type),
                new ApiClient.ApiCallback<MessageCodeBean>() {
                    @Override
                    public void onNext(MessageCodeBean bean) {
                        if (bean != null) {
                            loginView.onMessageCodeVerified(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (loginView != null) {
                            loginView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (loginView != null) {
                            loginView.showError();
                            loginView.hideLoading();
                        }
                    }
                });
    }

    //注册
    public void register(String messageCodeId, String messageCode
            , String userPassword, String userNickname, String userInvite) {
        if (loginView != null && loginView.getNetworkType() == NetworkType.NET_DISABLED) {
            loginView.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        // Registration sends the code id, code, password, nickname and invite value in that order.
        // No session is initialised here, whatever the reply code.
        ApiClient.execute(ApiClient.create(ApiService.class)
                        .bindPhoneRelation(messageCodeId, messageCode, userPassword, userNickname, userInvite),
                new ApiClient.ApiCallback<LoginBean>() {
                    @Override
                    public void onNext(LoginBean bean) {
                        if (bean != null) {
                            // The registration reply goes to onLoginSucceeded for any code, so the
                            // view must check the code itself.
                            loginView.onLoginSucceeded(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (loginView != null) {
                            loginView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (loginView != null) {
                            loginView.showError();
                            loginView.hideLoading();
                        }
                    }
                });
    }

    //绑定手机号
    public void bindAccount(String messageCode, String messageCodeId, String unionId) {
        if (loginView != null && loginView.getNetworkType() == NetworkType.NET_DISABLED) {
            loginView.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        // Arguments reach loginByPhone in the order code, code id, union id, which is the reverse
        // of the id-then-code order in loginByCode and register.
        ApiClient.execute(ApiClient.create(ApiService.class).loginByPhone(messageCode, messageCodeId, unionId),
                new ApiClient.ApiCallback<LoginBean>() {
                    @Override
                    public void onNext(LoginBean bean) {
                        if (bean != null) {
                            // Like password login, the view sees the reply before initUserSession
                            // runs on code 0.
                            loginView.onLoginUpdated(bean);
                            if (bean.getCode() == 0) {
                                TanApplication.getInstance().initUserSession();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (loginView != null) {
                            loginView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (loginView != null) {
                            loginView.showError();
                            loginView.hideLoading();
                        }
                    }
                });
    }

    //发送验证码
    public void sendResetCode(String userPhone) {
        if (loginView != null && loginView.getNetworkType() == NetworkType.NET_DISABLED) {
            loginView.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        // Sends an SMS for the given phone only. The reply carries the message code data the
        // caller needs for later steps.
        ApiClient.execute(ApiClient.create(ApiService.class).sendSms(userPhone),
                new ApiClient.ApiCallback<MessageCodeBean>() {
                    @Override
                    public void onNext(MessageCodeBean bean) {
                        if (bean != null) {
                            loginView.onMessageCodeSent(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (loginView != null) {
                            loginView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (loginView != null) {
                            loginView.showError();
                            loginView.hideLoading();
                        }
                    }
                });
    }

    //重置密码
    public void resetPassword(String userPassword, String messageCodeId) {
        if (loginView != null && loginView.getNetworkType() == NetworkType.NET_DISABLED) {
            loginView.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        // Password and code id are sent as given.
        ApiClient.execute(ApiClient.create(ApiService.class).resetPassword(userPassword, messageCodeId),
                new ApiClient.ApiCallback<ApiResult>() {
                    @Override
                    public void onNext(ApiResult bean) {
                        if (bean != null) {
                            // Every non-null reset reply, success included, goes to onLoginFailed,
                            // the same view method clearCache reports to.
                            loginView.onLoginFailed(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (loginView != null) {
                            loginView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (loginView != null) {
                            loginView.showError();
                            loginView.hideLoading();
                        }
                    }
                });
    }
}
