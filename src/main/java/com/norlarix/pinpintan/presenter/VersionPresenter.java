/*
 * Fetches the current app version and the audit state for a given string, both tagged with the
 * fixed platform string "Android", and passes the beans to a VersionCallback. Unlike the other
 * presenters, neither reply is checked for code 6007, and a null reply makes the view refresh
 * instead of being dropped.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.model.AuditBean;
import com.norlarix.pinpintan.model.UpdateVersionBean;
import com.norlarix.pinpintan.view.VersionCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

/**
 * 更新版本
 */
public class VersionPresenter {

    /**
     * Receives both replies; when null, the offline check is skipped and the requests still go
     * out.
     */
    private VersionCallback view;

    public VersionPresenter(VersionCallback view) {
        this.view = view;
    }

    /**
     * 获取版本信息
     */
    public void getAppVersion() {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED) {
                view.load(ResultCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        // The platform is hard-coded, so this presenter always asks for the Android version.
        ApiClient.execute(ApiClient.create(ApiService.class).getCurrentVersion("Android"), new ApiClient.ApiCallback<UpdateVersionBean>() {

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
            public void onNext(final UpdateVersionBean t) {
                if (t != null) {
                    view.onVersionLoaded(t);
                } else {
                    // A null bean is treated like a failure here: refresh is called, but stop is
                    // not called in this branch.
                    view.refresh();
                }
            }
        });
    }

    /**
     * 获取版本审核信息
     */
    public void checkVersion(String str) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED) {
                view.load(ResultCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        // str is passed through unchecked ahead of the platform string, and the AuditBean reply
        // goes to onAuditLoaded whatever its code.
        ApiClient.execute(ApiClient.create(ApiService.class).isAudit(str, "Android"), new ApiClient.ApiCallback<AuditBean>() {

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
            public void onNext(final AuditBean t) {
                if (t != null) {
                    view.onAuditLoaded(t);
                } else {
                    view.refresh();
                }
            }
        });
    }
}
