/*
 * Sends a user's moment posting and deletion requests to the server through ApiService and reports
 * each outcome back to a ReleaseCallback. Each public method has the same shape. If the view says
 * the network is disabled, it reports a failure and sends nothing; otherwise it builds the call
 * with the stored alias and token and runs it through ApiClient.execute. A reply with code 6007
 * raises the token-invalid toast and skips the view, and any other non-null reply goes to a view
 * method. Completion calls view.stop, and an error calls view.refresh and then view.stop.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.moments.ReleaseBean;
import com.norlarix.pinpintan.view.ReleaseCallback;
import com.norlarix.pinpintan.util.DateUtils;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.network.ApiClient.ApiCallback;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

public class ReleasePresenter {
    /**
     * Screen that receives results; the offline check and the onComplete and onError callbacks
     * test it for null before use.
     */
    private ReleaseCallback view;

    public ReleasePresenter(ReleaseCallback view) {
        this.view = view;
    }

    /**
     * Asks the server to undo the release identified by page; index is not sent and is only handed
     * back to view.onReleaseFailed with the reply.
     */
    public void deleteDynamic(int page, int index) {
        // A null view skips this check and the request still goes out; with the network disabled
        // nothing is sent and ERROR_FAILED is reported instead.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        // Alias and token are read from UserInfoPrefs on every call rather than passed in, unlike
        // the payment requests in WithdrawPresenter.
        ApiClient.execute(ApiClient.create(ApiService.class).undoDynamicRelease(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), page),
            new ApiCallback<ApiResult>() {
                @Override
                public void onNext(ApiResult result) {
                    // A null reply is dropped, and no view method runs from here.
                    if (result != null) {
                        // Code 6007 is handled here instead of in the view: the token-invalid
                        // string is shown as a toast and the method returns before the view sees
                        // the reply.
                        if (result.getCode() == 6007)
                        {
                            TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.msg_token_invalid));
                            return;
                        }

                        // Every other code, success or failure, is passed on here with the
                        // caller's index, so the view has to inspect the result code itself.
                        view.onReleaseFailed(result, index);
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
                    // On a transport failure refresh runs before stop; the throwable itself is
                    // never passed to the view.
                    if (view != null) {
                        view.refresh();
                        view.stop();
                    }
                }
            });
    }

    /**
     * Posts a new release with its content, image and video strings, topic and location; scope is
     * not sent in the request and only goes back to onReleasePosted.
     */
    public void addComment(String content, String images, String videos, int topic, String location, int scope) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.execute(ApiClient.create(ApiService.class).addComments(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), content, images, videos, topic, location),
            new ApiCallback<ReleaseBean>() {
                @Override
                public void onNext(ReleaseBean result) {
                    if (result != null) {
                        if (result.getCode() == 6007) {
                            TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.msg_token_invalid));
                            return;
                        }
                        // The view gets the reply with the inputs that were sent, plus a timestamp
                        // from DateUtils.currentTimeString taken when the reply arrives, not when
                        // the request was made.
                        view.onReleasePosted(result, images, videos, topic, location, DateUtils.currentTimeString(), scope);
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

    /**
     * Deletes the comment with this id; position and index are not sent and are returned unchanged
     * to onReleaseProgress with the reply.
     */
    public void deleteComment(int id, int position, int index) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.execute(ApiClient.create(ApiService.class).delComments(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), id),
            new ApiCallback<ApiResult>() {
                @Override
                public void onNext(ApiResult result) {
                    if (result != null) {
                        if (result.getCode() == 6007) {
                            TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.msg_token_invalid));
                            return;
                        }
                        view.onReleaseProgress(result, position, index);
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
