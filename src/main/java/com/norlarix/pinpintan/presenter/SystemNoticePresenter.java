/*
 * Fetches system notices of one type for a SystemNoticeCallback through
 * ApiService.getSystemNotices. An offline view gets ERROR_FAILED from load and no request is sent.
 * A 6007 response only shows the token_refresh toast, and any other non-null response reaches
 * onSystemNoticeLoaded. Stop ends both completion and failure, with refresh run first on failure.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.SystemNoticeBean;
import com.norlarix.pinpintan.view.SystemNoticeCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

public class SystemNoticePresenter {

    private SystemNoticeCallback view;

    public SystemNoticePresenter(SystemNoticeCallback view) {
        this.view = view;
    }

    /**
     * 获取系统通知列表
     *
     * @param alias
     * @param token
     * @param type
     */
    public void loadSystemNotices(String alias, String token, String type) {

        // The offline check runs only when a view is set; with no view the request is still sent.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }

        ApiClient.execute(ApiClient.create(ApiService.class).getSystemNotices(alias, token, type),
                new ApiClient.ApiCallback<SystemNoticeBean>() {
                    @Override
                    public void onNext(SystemNoticeBean bean) {
                        if (bean != null) {
                            if (bean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.token_refresh));
                                return;
                            }

                            // Notices with any code other than 6007 are delivered unchanged; no
                            // other code is checked here.
                            view.onSystemNoticeLoaded(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.stop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is not passed on; the view learns of the failure only
                        // through refresh and stop.
                        if (view != null) {
                            view.refresh();
                            view.stop();
                        }
                    }
                });
    }
}
