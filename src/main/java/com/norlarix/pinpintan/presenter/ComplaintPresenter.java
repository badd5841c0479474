/*
 * Fetches the list of complaint causes and submits a complaint for the ComplaintView it is built
 * with, sending each request through ApiClient to ApiService. Both methods first ask the view for
 * its network type. When it is NET_DISABLED, they report ERROR_FAILED with a fixed network error
 * message through load and send nothing. Otherwise the response goes to the view, unless its code
 * is 6007, in which case only the token_refresh string is shown as a toast. Completion calls the
 * view's stop, and an error calls refresh before stop.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.group.ComplaintCauseListBean;
import com.norlarix.pinpintan.view.ComplaintView;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

public class ComplaintPresenter {

    /**
     * Set once in the constructor and never replaced; every result and progress signal of both
     * requests goes to this one view.
     */
    private ComplaintView view;

    public ComplaintPresenter(ComplaintView view){
        this.view = view;
    }

    /**
     * 获取投诉原因列表
     * @param alias
     * @param token
     */
    public void loadComplaintCauses(String alias, String token){

        // A null view skips this offline check entirely, so the request is still sent.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        ApiClient.execute(ApiClient.create(ApiService.class)
                        .getComplaintCauseList(alias, token),
                new ApiClient.ApiCallback<ComplaintCauseListBean>() {
                    @Override
                    public void onNext(ComplaintCauseListBean bean) {
                        if (bean != null) {
                            // Code 6007 ends handling with the token_refresh toast, and the bean
                            // never reaches showComplaintCauses.
                            if (bean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.token_refresh));
                                return;
                            }

                            view.showComplaintCauses(bean);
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

    /**
     * 投诉
     * @param alias
     * @param token
     * @param sourceId
     * @param complainReasonId
     * @param complainShortDesc
     * @param complainUrls
     * @param phoneNum
     * @param complainDesc
     * @param complainType
     */
    public void submitComplaint(String alias, String token, String sourceId, String complainReasonId,
                                     String complainShortDesc, String complainUrls, String phoneNum,
                                     String complainDesc, int complainType){

        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        // The arguments are reordered for addComplain: the short description and reason id come
        // first, then the URLs, description, phone number, source id and type, which is not this
        // method's own parameter order.
        ApiClient.execute(ApiClient.create(ApiService.class)
                        .addComplain(alias, token, complainShortDesc, complainReasonId, complainUrls, complainDesc,
                                phoneNum, sourceId, complainType),
                new ApiClient.ApiCallback<ApiResult>() {
                    @Override
                    public void onNext(ApiResult bean) {
                        if (bean != null) {
                            if (bean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.token_refresh));
                                return;
                            }

                            // Any response with a code other than 6007, success or not, is passed
                            // to showComplaintError; no other code is inspected here.
                            view.showComplaintError(bean);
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
