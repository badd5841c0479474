/*
 * Runs four server requests and one SDK login for a screen that implements PrivacyCallback, and
 * reports each result back through that callback. Before sending, each network method asks the
 * callback for its network type. When it reports NET_DISABLED, the method reports ERROR_FAILED
 * with a fixed message and sends nothing. When no callback was given, that check is skipped and
 * the request still goes out. Each reply is handled the same way: a null body is dropped, code
 * 6007 calls reLogin with the token_failed string, and any other reply goes to a view method
 * chosen per request.
 */
package com.norlarix.pinpintan.presenter;

import android.content.Context;
import android.widget.Toast;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.PrivacySettingBean;
import com.norlarix.pinpintan.view.PrivacyCallback;
import com.norlarix.pinpintan.util.StringUtils;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AccountPresenter {
    /**
     * Set once in the constructor and never reassigned here. It may be null, and every use of it
     * in this class checks for null first.
     */
    private PrivacyCallback view;

    public AccountPresenter(PrivacyCallback callback){
        this.view = callback;
    }
    /**
     * Passes all four arguments unchanged to setPrivacyConfig. Here res is an int, while
     * submitRecord takes it as a String.
     */
    public void fetchRecords(String start, String limit, int type, int res){
        if(null != view && view.getNetworkType() == NetworkType.NET_DISABLED){
            view.onFailed(ResultCode.ERROR_FAILED , "网络异常");
            return;
        }
        // A fresh ApiService proxy is created on every call. The anonymous callback reads the view
        // field when each event arrives, not when the request is made.
        ApiClient.execute(ApiClient.create(ApiService.class).setPrivacyConfig(start, limit, type, res), new ApiClient.ApiCallback<ApiResult>() {
            @Override
            public void onNext(ApiResult value) {
                if(null != value){
                    // This check runs before the view check, so code 6007 triggers reLogin even
                    // with no callback attached. The return keeps that reply from reaching the
                    // view.
                    if(value.getCode() == 6007){
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.token_failed));
                        return;
                    }
                    // The view is null-checked here as it is in onComplete and onError, so a
                    // null view ignores any reply other than 6007.
                    if(null != view){
                        view.onPrivacyUpdateFailed(value);
                    }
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
                    // On the error path, onRequestError is called first and then
                    // onRequestFinished, the same callback onComplete uses, so both paths end with
                    // it.
                    view.onRequestError();
                    view.onRequestFinished();
                }
            }
        });
    }

    /**
     * Follows the same flow as fetchRecords but sends editBaseInfo. Any reply other than 6007 goes
     * to onPrivacySaveFailed.
     */
    public void submitRecord(String start, String limit, int type, String res){
        if(null != view && view.getNetworkType() == NetworkType.NET_DISABLED){
            view.onFailed(ResultCode.ERROR_FAILED , "网络异常");
            return;
        }
        ApiClient.execute(ApiClient.create(ApiService.class).editBaseInfo(start, limit, type, res), new ApiClient.ApiCallback<ApiResult>() {
            @Override
            public void onNext(ApiResult value) {
                if(null != value){
                    if(value.getCode() == 6007){
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.token_failed));
                        return;
                    }
                    if(null != view){
                        view.onPrivacySaveFailed(value);
                    }
                }
            }

            @Override
            public void onComplete() {
                if(null != view){
                    // This request ends with stop(), on both completion and error, instead of
                    // onRequestFinished. A view that waits for onRequestFinished will not get it
                    // from this call.
                    view.stop();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(null != view){
                    view.onRequestError();
                    view.stop();
                }
            }
        });
    }

    /**
     * The token is passed in by the caller, not read from UserInfoPrefs. bindWxRelation receives
     * it together with start and limit, and any reply other than 6007 goes to onPrivacyLoadFailed.
     */
    public void updateRecord(String _token, String start, String limit){
        if(null != view && view.getNetworkType() == NetworkType.NET_DISABLED){
            view.onFailed(ResultCode.ERROR_FAILED , "网络异常");
            return;
        }
        ApiClient.execute(ApiClient.create(ApiService.class).bindWxRelation(_token, start, limit), new ApiClient.ApiCallback<ApiResult>() {
            @Override
            public void onNext(ApiResult value) {
                if(null != value){
                    if(value.getCode() == 6007){
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.token_failed));
                        return;
                    }
                    if(null != view){
                        view.onPrivacyLoadFailed(value);
                    }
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
     * Makes no server call and skips the network check. Nothing in this class receives the
     * response to the auth request it sends.
     */
    public void loginWithWeChat(Context _context){
        // Checks for an installed app with package com.tencent.mm. If it is absent, only a short
        // no_wechat toast is shown and no request is built.
        boolean isPresent = StringUtils.isAppInstalled(_context, "com.tencent.mm");
        if(isPresent){
            // The API object is created and registered on every call, and registerApp must run
            // before sendReq.
            IWXAPI api = WXAPIFactory.createWXAPI(_context, "YOUR_WECHAT_APP_ID", false);
            api.registerApp("YOUR_WECHAT_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state is a fixed string, and nothing in this class compares it against a reply.
            req.state = "norlarix";
            api.sendReq(req);
        }else{
            Toast.makeText(_context, R.string.no_wechat, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The only method here whose reply is typed as PrivacySettingBean instead of ApiResult.
     * getCode is still read from it for the 6007 check before the bean is passed to
     * onPrivacySettingLoaded.
     */
    public void loadPrivacySetting(String start, String pattern){
        if(null != view && view.getNetworkType() == NetworkType.NET_DISABLED){
            view.onFailed(ResultCode.ERROR_FAILED , "网络异常");
            return;
        }
        ApiClient.execute(ApiClient.create(ApiService.class).getPrivacySettings(start, pattern), new ApiClient.ApiCallback<PrivacySettingBean>() {
            @Override
            public void onNext(PrivacySettingBean value) {
                if(null != value){
                    if(value.getCode() == 6007){
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.token_failed));
                        return;
                    }
                    if(null != view){
                        view.onPrivacySettingLoaded(value);
                    }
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
}
