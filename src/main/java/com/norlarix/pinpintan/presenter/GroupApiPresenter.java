/*
 * Runs two group requests for a GroupTokenCallback view: resetting a group token and loading group
 * API info. Each method takes token, alias and groupId from the caller and checks the view's
 * network type first. It then forwards a non-null reply to the view unless the reply's code is
 * 6007, which calls reLogin instead. Errors lead to refresh and stop, and completion leads to
 * stop.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.chat.GroupApiInfoBean;
import com.norlarix.pinpintan.model.chat.GroupTokenBean;
import com.norlarix.pinpintan.view.GroupTokenCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;

public class GroupApiPresenter {

    /**
     * The view is the only receiver of results and status for both requests.
     */
    private GroupTokenCallback view;

    public GroupApiPresenter(GroupTokenCallback view) {
        this.view = view;
    }

    /**
     * 获取群 token
     */
    public void resetToken(String token, String alias, String groupId) {
        // If the network is disabled, a fixed message with ERROR_FAILED replaces the request.
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
            return;
        }

        // The signature takes token before alias, but the API call takes alias before token. The
        // method swaps them into place, so callers pass token first.
        ApiClient.execute(ApiClient.create(ApiService.class).
                        resetGroupToken(alias, token, groupId),
                new ApiClient.ApiCallback<GroupTokenBean>() {
            @Override
            public void onNext(GroupTokenBean groupTokenBean) {
                if (groupTokenBean != null) {
                    // A 6007 code calls reLogin with the let_go_to_log_in string, and the view
                    // hears nothing of the reply.
                    if (groupTokenBean.getCode() == 6007) {
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.let_go_to_log_in));
                    } else {
                        // Any code other than 6007 reaches onTokenReset unchanged.
                        view.onTokenReset(groupTokenBean);
                    }
                }
            }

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
        });
    }

    /**
     * 获取群接口信息
     */
    public void getApiInfo(String token, String alias, String groupId) {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "\u7f51\u7edc\u5f02\u5e38");
            return;
        }

        // The same token-then-alias swap into alias, token, groupId applies here.
        ApiClient.execute(ApiClient.create(ApiService.class)
                        .getGroupApiInfo(alias, token, groupId),
                new ApiClient.ApiCallback<GroupApiInfoBean>() {
            @Override
            public void onNext(GroupApiInfoBean groupApiInfoBean) {
                if (groupApiInfoBean != null) {
                    if (groupApiInfoBean.getCode() == 6007) {
                        TanApplication.getInstance().reLogin(TanApplication.getInstance().getString(R.string.let_go_to_log_in));
                    } else {
                        // Non-null replies with codes other than 6007 go to onApiInfoLoaded.
                        view.onApiInfoLoaded(groupApiInfoBean);
                    }
                }
            }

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
        });
    }
}
