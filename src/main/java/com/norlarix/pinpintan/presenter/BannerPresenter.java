/*
 * Fetches the banner list for a given type and hands it to a BannerCallback. A request is sent
 * only when the view does not report the network as disabled. A non-null reply goes to
 * onBannersLoaded, an error makes the view refresh and then stop, and completion makes it stop.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.model.BannerListBean;
import com.norlarix.pinpintan.view.BannerCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

public class BannerPresenter {

    private BannerCallback view;

    public BannerPresenter(BannerCallback view) {
        this.view = view;
    }

    /**
     * banner广告接口
     */
    public void getBanners(final int type) {
        if (view != null) {
            // With a null view this check is skipped and the request is still sent.
            if (view.getNetworkType() == NetworkType.NET_DISABLED) {
                view.load(ResultCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        ApiClient.execute(ApiClient.create(ApiService.class).getBanners(type, 5), new ApiClient.ApiCallback<BannerListBean>() {

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.refresh();
                    view.stop();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.stop();
                }
            }

            @Override
            public void onNext(final BannerListBean t) {
                if (t != null) {
                    view.onBannersLoaded(t);
                }
            }
        });
    }
}
