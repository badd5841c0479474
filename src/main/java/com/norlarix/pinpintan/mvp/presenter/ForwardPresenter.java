/*
 * Downloads an image by url for a message that is being forwarded. The raw ResponseBody goes back
 * to ForwardView together with the url, type and message it was asked for, so one view can match
 * each result to its own request. The view is told when the request starts and when it finishes,
 * and a failure is reported as ERROR_FAILED with the exception message.
 */
package com.norlarix.pinpintan.mvp.presenter;

import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.norlarix.pinpintan.mvp.view.ForwardView;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.ResultCode;

import okhttp3.ResponseBody;

/**
 * 转发 业务处理层: downloads the image of a message that is being forwarded.
 */
public class ForwardPresenter {

    private final ForwardView view;

    public ForwardPresenter(ForwardView view) {
        this.view = view;
    }

    /**
     * 下载图片，结果连同 url、type 和目标会话交回 view
     */
    public void downloadImage(final String url, final int type, final MessageBeanRealm messageBean) {
        view.onRequestStart();
        ApiClient.execute(ApiClient.create(ApiService.class).downloadUrl(url),
                new ApiClient.ApiCallback<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        // A null body is dropped without a success call and without an error.
                        if (body != null) {
                            view.onDownloadImageSuccess(body, url, type, messageBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.onRequestFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onError(ResultCode.ERROR_FAILED, e.getMessage());
                        view.onRequestFinish();
                    }
                });
    }
}
