/*
 * Loads the grab records of one red packet for a RedPacketView. grab() first checks the view's
 * network state, then runs the getRedPacketRecords request through ApiClient and sends the reply
 * back to the view. A token-timeout reply only shows a toast through the application; any other
 * reply goes to showGrabResult. Both completion and error hide the loading state, and an error is
 * also reported through showError. The view may be null: the request is still sent, but nothing is
 * shown.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.chat.GrabRedPacketBean;
import com.norlarix.pinpintan.view.RedPacketView;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

/**
 * 红包记录 业务处理层: loads one red packet with who grabbed how much, for the detail screen opened
 * from the sent / received records.
 */
public class RedPacketGrabPresenter {

    /**
     * May be null; every callback checks it before touching it.
     */
    private final RedPacketView view;

    public RedPacketGrabPresenter(RedPacketView view) {
        this.view = view;
    }

    /**
     * 查询红包领取详情，redId 为红包流水号
     */
    public void grab(String alias, String token, String redId) {
        // With no connection the request is never sent and the view gets ERROR_FAILED through
        // load. A null view skips this check, so the request goes out anyway.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.execute(ApiClient.create(ApiService.class).getRedPacketRecords(alias, token, redId),
                new ApiClient.ApiCallback<GrabRedPacketBean>() {
                    @Override
                    public void onNext(GrabRedPacketBean bean) {
                        // A null body or a missing view ends the reply here without showing
                        // anything.
                        if (bean == null || view == null) {
                            return;
                        }
                        //token超时返回
                        if (bean.getCode() == 6007) {
                            TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.login_timeout));
                        } else {
                            // Every code other than the timeout reaches the view, failures
                            // included, so showGrabResult has to check the bean's code itself.
                            view.showGrabResult(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure hides the loading state and reports a fixed network
                        // message, not a server text.
                        if (view != null) {
                            view.hideLoading();
                            view.showError(ResultCode.ERROR_FAILED, "网络异常");
                        }
                    }
                });
    }
}
