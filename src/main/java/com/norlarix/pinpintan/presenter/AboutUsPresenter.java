/*
 * Fetches the about-us data from the server and passes it to AboutUsView. loadAboutUs fails fast
 * with a network error when the view reports no connection. Otherwise it stops the view's loading
 * state when the request completes or fails.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.model.AboutUsBean;
import com.norlarix.pinpintan.view.AboutUsView;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

/**
 * 关于我门发版信息的获取
 */

public class AboutUsPresenter {
    private AboutUsView view;
    public AboutUsPresenter(AboutUsView view) {
        this.view = view;
    }
    public void loadAboutUs() {
        // Returns before any request is made, so no stop call follows. The load with ERROR_FAILED
        // is the view's only signal.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.execute(ApiClient.create(ApiService.class).getAboutUs(), new ApiClient.ApiCallback<AboutUsBean>() {
            @Override
            public void onNext(AboutUsBean bean) {
                if(bean!=null){
                    view.showAboutUs(bean);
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
                // On failure the view is asked to refresh and then stop, so it leaves the loading
                // state either way.
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }
        });
    }


}
