/*
 * Drives three moment actions for a MomentsCallback: loading one item's detail, publishing a new
 * entry and deleting one. Each request reads the current alias and token from UserInfoPrefs at
 * call time, and is skipped with a network error when the view reports the network disabled. On
 * reply, nulls are dropped, code 6007 shows the login-timeout toast, and anything else calls the
 * view. Errors make the view refresh and stop, and completion makes it stop. Publish and delete
 * pass caller values back alongside the reply.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.moments.DynamicDetailBean;
import com.norlarix.pinpintan.model.moments.ReleaseBean;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.view.MomentsCallback;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

/**
 * 动态
 */
public class MomentPresenter {

    private MomentsCallback view;

    public MomentPresenter(MomentsCallback view) {
        this.view = view;
    }

    /**
     * 获取动态详情
     */
    public void getDynamicDetail(final int id) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED) {
                view.load(ResultCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        // Credentials come from UserInfoPrefs rather than from parameters, so whatever alias and
        // token are stored at the moment of the call are used.
        ApiClient.execute(ApiClient.create(ApiService.class).dynamicDetail(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), id), new ApiClient.ApiCallback<DynamicDetailBean>() {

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
            public void onNext(final DynamicDetailBean t) {
                if (t != null) {
                    if (t.getCode() == 6007) {
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.login_timeout));
                    } else {
                        view.onDynamicDetailLoaded(t);
                    }
                }

            }
        });
    }

    /**
     * 发布动态
     */
    public void publishMoment(final String content, final String pics, final String video, final int uid, final String address, final int screen) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED) {
                view.load(ResultCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        // Only content, pics, video, uid and address are sent; screen is never part of the request
        // and is returned to the view with the reply.
        ApiClient.execute(ApiClient.create(ApiService.class).addComments(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), content, pics, video, uid, address), new ApiClient.ApiCallback<ReleaseBean>() {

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
            public void onNext(final ReleaseBean t) {
                if (t != null) {
                    //token超时返回
                    if (t.getCode() == 6007) {
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.login_timeout));
                    } else {
                        // The timestamp comes from DateUtils.currentTimeString() when the reply
                        // arrives, not when publishMoment was called, and content is not passed
                        // back.
                        view.onReleaseResult(t, pics, video, uid, address, DateUtils.currentTimeString(), screen);
                    }
                }

            }
        });
    }


    /**
     * 删除动态
     */
    public void deleteMoment(final int id, final int pos, final int kind) {
        if (view != null) {
            if (view.getNetworkType() == NetworkType.NET_DISABLED) {
                view.load(ResultCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        // Deletion sends only the id; pos and kind stay local and are returned with the reply, so
        // the view gets them even though the server never saw them.
        ApiClient.execute(ApiClient.create(ApiService.class).delComments(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), id), new ApiClient.ApiCallback<ApiResult>() {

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
            public void onNext(final ApiResult t) {
                if (t != null) {
                    //token超时返回
                    if (t.getCode() == 6007) {
                        TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.login_timeout));
                    } else {
                        // Any non-6007 reply, successful or not, lands in onMomentsFailed with pos
                        // and kind, so the view must check the code before acting on pos.
                        view.onMomentsFailed(t, pos, kind);
                    }
                }

            }
        });
    }


}
