/*
 * Loads the account's statistical record types and a month's bill details for a RecordView. Each
 * method first drops the request with ERROR_FAILED when the view reports no network. Otherwise it
 * sends one call through ApiClient.execute with the caller's user id and token. Replies with code
 * 6007 only show the others_device_login toast. Other non-null replies go to showRecordTypes or
 * showRecordDetail, and loading is hidden on completion or error.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.wallet.RecordDetailBean;
import com.norlarix.pinpintan.model.wallet.RecordTypeBean;
import com.norlarix.pinpintan.view.RecordView;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

/**
 * 功能描述: 流水记录Presenter
 */

public class RecordPresenter {

    private RecordView view;

    public RecordPresenter(RecordView view) {
        this.view = view;
    }

    //获取记录类型
    public void loadRecordTypes(String userId, String token) {
        // A null view skips this check, so the request is still sent.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        ApiClient.ApiCallback<RecordTypeBean> subscriber = new ApiClient.ApiCallback<RecordTypeBean>() {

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
            public void onNext(RecordTypeBean bean) {
                // Both the view and the bean must be non-null here before the result code is read.
                if (view != null && bean != null) {
                    if(bean.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.others_device_login));
                        return;
                    }
                    view.showRecordTypes(bean);
                }
            }
        };
        // userId and token are passed in the caller's order, and the result reaches the view only
        // through showRecordTypes.
        ApiClient.execute(ApiClient.create(ApiService.class).getAllStatisticalTypes(userId, token), subscriber);
    }

    //获取列表详情
    public void loadRecordDetail(String userId, String token, String yearMonth) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        ApiClient.ApiCallback<RecordDetailBean> subscriber = new ApiClient.ApiCallback<RecordDetailBean>() {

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
            public void onNext(RecordDetailBean bean) {
                if (bean != null) {
                    // Code 6007 skips showRecordDetail, so the view's list is not updated for that
                    // reply.
                    if(bean.getCode() == 6007){
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.others_device_login));
                        return;
                    }
                    view.showRecordDetail(bean);
                }
            }
        };
        // yearMonth is passed unchanged after userId and token; the presenter neither checks nor
        // reformats it.
        ApiClient.execute(ApiClient.create(ApiService.class).getBillDetail(userId, token,yearMonth), subscriber);
    }
}
