/*
 * Loads courier tracking for one order and passes it to an ExpressCallback, using the alias and
 * token stored in UserInfoPrefs rather than ones supplied by the caller. When the view reports
 * NET_DISABLED, load is called with ERROR_FAILED and no request is sent.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.model.blind.ExpressBean;
import com.norlarix.pinpintan.view.ExpressCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

public class ExpressPresenter {

    private ExpressCallback view;

    public ExpressPresenter(ExpressCallback view){
        this.view = view;
    }

    public void loadExpress(String orderId){

        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }


        // The credentials are read from UserInfoPrefs at call time, so the request uses whatever
        // alias and token are stored when loadExpress runs.
        ApiClient.execute(ApiClient.create(ApiService.class).queryCourier(
                UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), orderId),
                new ApiClient.ApiCallback<ExpressBean>() {
                    @Override
                    public void onNext(ExpressBean bean) {
                        // There is no 6007 check here, unlike most requests in these presenters;
                        // every non-null bean reaches onExpressLoaded.
                        if (bean != null) {
                            view.onExpressLoaded(bean);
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
