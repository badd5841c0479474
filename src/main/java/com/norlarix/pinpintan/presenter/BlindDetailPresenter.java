/*
 * Fetches a blind box's details and submits an order conversion for the current user, and reports
 * each outcome to one BlindDetailView. Both methods refuse to send when the view reports no
 * network. Otherwise each builds a callback and hands a request from
 * ApiClient.create(ApiService.class) to ApiClient.execute. In each callback, completion hides
 * loading, an error shows a network error and then hides loading, and a non-null reply is passed
 * to the view.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.blind.BlindDetailBean;
import com.norlarix.pinpintan.view.BlindDetailView;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

/**
 * 功能描述: 盲盒详情Presenter
 */

public class BlindDetailPresenter {

    /**
     * Final and set only by the constructor, so both requests report to the same view.
     */
    private final BlindDetailView view;

    public BlindDetailPresenter(BlindDetailView view) {
        this.view = view;
    }

    /**
     * 加载盲盒详情
     *
     * @param boxId 盲盒ID
     */
    public void loadBlindDetail(int boxId) {
        // With the network disabled, the view gets ERROR_FAILED and no request is made; a null
        // view skips this check and the request is still sent.
        if (this.view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        ApiClient.ApiCallback<BlindDetailBean> subscriber = new ApiClient.ApiCallback<BlindDetailBean>() {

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
            public void onNext(BlindDetailBean bean) {
                if (bean != null) {
                    view.showBlindDetail(bean);
                }
            }
        };

        // The box id goes straight to getBlindDetail, and unlike updateBlindStatus the reply is
        // not checked for code 6007.
        ApiClient.execute(ApiClient.create(ApiService.class).getBlindDetail(boxId), subscriber);
    }

    public void updateBlindStatus(String order) {
        if (this.view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        ApiClient.ApiCallback<ApiResult> subscriber = new ApiClient.ApiCallback<ApiResult>() {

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
            public void onNext(ApiResult bean) {
                if (bean != null) {
                    // Code 6007 only shows the others_device_login toast; every other non-null
                    // reply, whatever its code, reaches showBlindDetailError.
                    if(bean.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.others_device_login));
                        return;
                    }
                    view.showBlindDetailError(bean);
                }
            }
        };

        // Alias and token are read from UserInfoPrefs here, so the caller supplies only the order.
        ApiClient.execute(ApiClient.create(ApiService.class).convertOrder(UserInfoPrefs.getAlias(),UserInfoPrefs.getToken(), order), subscriber);
    }
}
