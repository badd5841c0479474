/*
 * Checks the user's group-join application status and submits a join application, reporting each
 * to a GroupApplyView. Both methods read alias and token from UserInfoPrefs at call time, so a
 * call made after sign-out sends whatever values are stored then. Each follows the same flow: a
 * network precheck, the request, a 6007 toast, a view update, and then stop on completion or
 * refresh plus stop on error.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.group.AddGroupApplyBean;
import com.norlarix.pinpintan.model.group.GroupStatusApplyBean;
import com.norlarix.pinpintan.view.GroupApplyView;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;

public class GroupApplyPresenter {

    private GroupApplyView view;

    public GroupApplyPresenter(GroupApplyView v) {
        this.view = v;
    }

    /**
     * 检查申请群状态
     */
    public void loadGroupApplyStatus() {
        // When the view reports NET_DISABLED, load receives ERROR_FAILED and the method returns
        // before any request is built. A null view skips the check.
        if (view != null && view.getNetworkType()
                == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.execute(ApiClient.create(ApiService.class)
                        .getApplyStatus(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken()),
                new ApiClient.ApiCallback<GroupStatusApplyBean>() {
                    @Override
                    public void onNext(GroupStatusApplyBean commonResultBean) {
                        if (commonResultBean != null) {
                            // A 6007 code shows the account_in_other toast and returns, so
                            // showGroupStatus only sees other codes.
                            if (commonResultBean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.account_in_other));
                                return;
                            }
                            view.showGroupStatus(commonResultBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.stop();
                        }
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
     * 申请加群
     */
    public void loadAddGroupApplies() {
        // addGroupApply is given only alias and token, so the caller of this method does not pick
        // a group or pass any other data.
        if (view != null && view.getNetworkType()
                == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.execute(ApiClient.create(ApiService.class)
                        .addGroupApply(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken()),
                new ApiClient.ApiCallback<AddGroupApplyBean>() {
                    @Override
                    public void onNext(AddGroupApplyBean commonResultBean) {
                        if (commonResultBean != null) {
                            if (commonResultBean.getCode() == 6007) {
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.account_in_other));
                                return;
                            }
                            // Any non-null result other than 6007 is passed on, whatever its code,
                            // so the view must read the code to tell acceptance from refusal.
                            view.showApplyResult(commonResultBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.stop();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure refresh runs before stop. onComplete only calls stop.
                        if (view != null) {
                            view.refresh();
                            view.stop();
                        }
                    }
                });
    }


}
