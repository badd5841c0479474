/*
 * Downloads the body at a message URL and returns it to a MessageCallback together with the
 * caller's type and MessageBeanRealm record. The request is skipped with an ERROR_FAILED load call
 * when the view reports NET_DISABLED. Otherwise ApiService.downloadUrl fetches it, stop follows
 * completion, and refresh then stop follow failure.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.norlarix.pinpintan.view.MessageCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

import okhttp3.ResponseBody;

public class MessagePresenter3 {

    private MessageCallback view;

    public MessagePresenter3(MessageCallback view){
        this.view = view;
    }

    /**
     * type and messageBeanRealm are declared final because the anonymous callback captures them;
     * url is captured as well, so it must stay effectively final and cannot be reassigned in this
     * method.
     */
    public void loadMessageDetail(String url, final int type, final MessageBeanRealm messageBeanRealm){

        // A null view skips the offline check, and the download is still started.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        ApiClient.execute(ApiClient.create(ApiService.class).downloadUrl(url),
                new ApiClient.ApiCallback<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody bean) {
                        if (bean != null) {
                            // The URL, type and record are passed back with the body so the view
                            // can match the download to its message. No code check is done, since
                            // ResponseBody is not inspected here.
                            view.onMessageReceived(bean, url, type, messageBeanRealm);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.stop();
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


}
