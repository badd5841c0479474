/*
 * Sends four server requests for an AvatarUploadCallback and passes each reply back to it. If the
 * callback reports NET_DISABLED, the method calls onFailed with ERROR_FAILED and sends nothing. A
 * reply with code 6007 calls reLogin. On error, onRequestError is called and then
 * onRequestFinished. Two methods read the alias and token from UserInfoPrefs at call time, while
 * the other two take start and pattern from the caller. Some arguments are never sent and only
 * travel with the reply back to the view. The onNext handlers call the view directly, so a
 * callback must be set before any reply arrives.
 */
package com.norlarix.pinpintan.presenter;

import android.net.Uri;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.UpdateFileBean;
import com.norlarix.pinpintan.view.AvatarUploadCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

public class FilePresenter {
    /**
     * The network check and the completion and error paths allow null here, but every onNext below
     * uses it without a check.
     */
    private AvatarUploadCallback view;

    public FilePresenter(AvatarUploadCallback callback){
        this.view = callback;
    }
    /**
     * file and path are not sent to getOssSts. They are final so the anonymous callback can
     * capture them, and they are handed back unchanged with the reply to onAvatarUploaded.
     */
    public void downloadUpdate(String start, String pattern, final Uri file, final String path){
        if(null != view && view.getNetworkType() == NetworkType.NET_DISABLED){
            view.onFailed(ResultCode.ERROR_FAILED , "网络异常");
            return;
        }
        ApiClient.execute(ApiClient.create(ApiService.class).getOssSts(start, pattern), new ApiClient.ApiCallback<UpdateFileBean>() {
            @Override
            public void onNext(UpdateFileBean value) {
                if(null != value){
                    // The 6007 branch returns before the view is touched, so that reply reaches
                    // reLogin and nothing else.
                    if(value.getCode() == 6007){
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.token_failed));
                        return;
                    }
                    view.onAvatarUploaded(value, file, path);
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
     * Sends setFriendBlack with owner and level passed straight through, and any reply except 6007
     * goes to onUploadCancelled.
     */
    public void uploadFile(String start, String pattern, String owner, int level){
        if(null != view && view.getNetworkType() == NetworkType.NET_DISABLED){
            view.onFailed(ResultCode.ERROR_FAILED , "网络异常");
            return;
        }
        ApiClient.execute(ApiClient.create(ApiService.class).setFriendBlack(start, pattern, owner, level), new ApiClient.ApiCallback<ApiResult>() {
            @Override
            public void onNext(ApiResult value) {
                if(null != value){
                    if(value.getCode() == 6007){
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.token_failed));
                        return;
                    }
                    view.onUploadCancelled(value);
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
     * mobile and code are sent after the alias and token that UserInfoPrefs holds when the call is
     * made. Any reply other than 6007 goes to onUploadCancelled, the same as in uploadFile.
     */
    public void bindAccount(String mobile, String code){
        if(null != view && view.getNetworkType() == NetworkType.NET_DISABLED){
            view.onFailed(ResultCode.ERROR_FAILED , "网络异常");
            return;
        }

        // UserInfoPrefs is read here, before execute, so a later change to the stored alias or
        // token does not affect this request.
        ApiClient.execute(ApiClient.create(ApiService.class).setDynamicInfo(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), mobile, code), new ApiClient.ApiCallback<ApiResult>() {
            @Override
            public void onNext(ApiResult value) {
                if(null != value){
                    if(value.getCode() == 6007){
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.token_failed));
                        return;
                    }
                    view.onUploadCancelled(value);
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
     * Only pc is sent, to undoDynamicRelease. pr is never sent; it is final so the callback can
     * capture it, and it is handed back with the reply to onUploadProgress.
     */
    public void queryUserList(int pc, final int pr){
        if(null != view && view.getNetworkType() == NetworkType.NET_DISABLED){
            view.onFailed(ResultCode.ERROR_FAILED , "网络异常");
            return;
        }
        ApiClient.execute(ApiClient.create(ApiService.class).undoDynamicRelease(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), pc), new ApiClient.ApiCallback<ApiResult>() {
            @Override
            public void onNext(ApiResult value) {
                if(null != value){
                    if(value.getCode() == 6007){
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.token_failed));
                        return;
                    }
                    view.onUploadProgress(value, pr);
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
