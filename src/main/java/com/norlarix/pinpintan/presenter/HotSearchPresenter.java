/*
 * Loads the home hot-search list and hands it to a HotSearchView, unless the view reports no
 * network. In that case the view gets ERROR_FAILED and nothing is sent. Completion hides loading,
 * and an error shows a network error before hiding it.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.model.blind.HotSearchBean;
import com.norlarix.pinpintan.view.HotSearchView;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

/**
 * 功能描述: 首页热搜Presenter
 */

public class HotSearchPresenter {

    private HotSearchView view;

    public HotSearchPresenter(HotSearchView view) {
        this.view = view;
    }

    public void loadHotSearch() {
        // A null view skips this check, so the request goes out anyway.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        ApiClient.ApiCallback<HotSearchBean> subscriber = new ApiClient.ApiCallback<HotSearchBean>() {

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showNetworkError();
                    view.hideLoading();
                }
            }

            @Override
            public void onNext(HotSearchBean bean) {
                if (bean != null) {
                    view.showHotSearch(bean);
                }
            }
        };

        // getHotList takes no user arguments, and its reply is passed on without a 6007 check.
        ApiClient.execute(ApiClient.create(ApiService.class).getHotList(), subscriber);
    }
}
